/*
 * Packs every value one messages screen body needs into a single object that can be called later
 * with a composer and a change mask. Two constructors fill the same fields but fix mode to 0 or 1,
 * and invoke uses mode to choose between the item-list body and the content body. No field changes
 * after construction, so one instance always forwards the same values. Both targets receive them
 * in one fixed order, which matches the mode 1 constructor's parameter list and not the mode 0
 * one.
 */
package com.brarito.bonfoyer;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Built once with every argument and then handed out as a two-argument callable, with invoke as
 * its only behaviour. Adding a field therefore means adding it to both constructors and to both
 * forwarding calls, in the same slot.
 */
public final class MessagesRenderer implements b4.e_2 {
    // Selects which messages screen body this lambda renders.
    public final int mode;
    /**
     * First argument to both screen bodies, even though it sits in different parameter positions
     * in the two constructors; it is stored by reference as given, with no null check.
     */
    public final b4.a_2 provider;
    public final Set selectedIds;
    /**
     * items, groups and tags keep the exact List references passed in, so later changes the caller
     * makes to those lists are seen by whichever body invoke runs.
     */
    public final List items;
    public final List groups;
    public final List tags;
    /**
     * pageSize, columnCount and the int layout fields below are forwarded untouched; nothing here
     * checks ranges, so zero or negative values reach the screen bodies as they are.
     */
    public final int pageSize;
    public final boolean showHeader;
    public final Set pinnedIds;
    public final Set hiddenIds;
    public final int columnCount;
    public final boolean compact;
    public final b4.c_2 titleBuilder;
    public final b4.c_2 subtitleBuilder;
    public final b4.c_2 footerBuilder;
    public final b4.a_2 leadingIcon;
    public final b4.a_2 trailingAction;
    public final b4.a_2 emptyState;
    public final Map extras;
    /**
     * The Set fields from expandedIds to archivedIds are forwarded in the mode 1 constructor's
     * order. Because every one is a raw Set, swapping two of them still compiles, yet hands each
     * body the wrong set.
     */
    public final Set expandedIds;
    public final u.y_2 listState;
    public final Set visibleIds;
    public final Set hoverIds;
    public final Set pressedIds;
    public final Set dragIds;
    public final Set selectionIds;
    public final Set badgeIds;
    public final Set collapsedIds;
    public final Set pendingIds;
    public final Set readIds;
    public final Set unreadIds;
    public final Set archivedIds;
    /**
     * onItemClick through onBind share raw interface types, so the compiler cannot catch a
     * reordering of them either; onAction alone uses b4.e_2, the same interface this class
     * implements.
     */
    public final b4.c_2 onItemClick;
    public final b4.c_2 onItemLongClick;
    public final b4.c_2 onSelect;
    public final b4.c_2 onDismiss;
    public final b4.c_2 onRefresh;
    public final b4.c_2 onRetry;
    public final b4.c_2 onSwipe;
    public final b4.c_2 onSwipeRelease;
    public final b4.c_2 onCollapse;
    public final b4.e_2 onAction;
    public final b4.c_2 onLoadMore;
    public final b4.c_2 onScroll;
    public final b4.c_2 onBind;
    /**
     * Forwarded after all the callbacks and before the int fields, in both calls.
     */
    public final NativeStore store;
    /**
     * firstVisible and lastVisible are passed on as given; nothing here requires firstVisible to
     * be at most lastVisible.
     */
    public final int firstVisible;
    public final int lastVisible;
    public final int width;
    public final int height;
    public final int padding;
    public final int spacing;
    public final int radius;

    /**
     * Builds the mode 0 instance. It starts with Map extras, while the other constructor starts
     * with b4.a_2 provider, so the type of the first argument picks the overload and with it the
     * body. Although the parameters come in a different order, each argument is still assigned to
     * the field of the same name.
     */
    public MessagesRenderer(Map extras, Set selectedIds, u.y_2 listState, Set pinnedIds, Set hiddenIds, Set expandedIds, Set visibleIds, Set hoverIds, Set pressedIds, Set dragIds, Set selectionIds, Set badgeIds, Set collapsedIds, Set pendingIds, Set readIds, b4.c_2 titleBuilder, b4.c_2 subtitleBuilder, b4.c_2 footerBuilder, b4.c_2 onItemClick, b4.c_2 onItemLongClick, b4.c_2 onSelect, b4.c_2 onDismiss, b4.c_2 onRefresh, b4.c_2 onRetry, b4.e_2 onAction, b4.c_2 onSwipe, b4.c_2 onSwipeRelease, b4.c_2 onCollapse, List items, List groups, List tags, int pageSize, boolean showHeader, Set unreadIds, Set archivedIds, int columnCount, boolean compact, b4.c_2 onLoadMore, b4.c_2 onScroll, b4.c_2 onBind, b4.a_2 provider, b4.a_2 leadingIcon, b4.a_2 trailingAction, b4.a_2 emptyState, NativeStore store, int firstVisible, int lastVisible, int width, int height, int padding, int spacing, int radius) {
        // Set here rather than taken as a parameter, so this overload can only yield the item-list
        // body in invoke.
        this.mode = 0;
        this.extras = extras;
        this.selectedIds = selectedIds;
        this.listState = listState;
        this.pinnedIds = pinnedIds;
        this.hiddenIds = hiddenIds;
        this.expandedIds = expandedIds;
        this.visibleIds = visibleIds;
        this.hoverIds = hoverIds;
        this.pressedIds = pressedIds;
        this.dragIds = dragIds;
        this.selectionIds = selectionIds;
        this.badgeIds = badgeIds;
        this.collapsedIds = collapsedIds;
        this.pendingIds = pendingIds;
        this.readIds = readIds;
        this.titleBuilder = titleBuilder;
        this.subtitleBuilder = subtitleBuilder;
        this.footerBuilder = footerBuilder;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onRefresh = onRefresh;
        this.onRetry = onRetry;
        this.onAction = onAction;
        this.onSwipe = onSwipe;
        this.onSwipeRelease = onSwipeRelease;
        this.onCollapse = onCollapse;
        this.items = items;
        this.groups = groups;
        this.tags = tags;
        this.pageSize = pageSize;
        this.showHeader = showHeader;
        this.unreadIds = unreadIds;
        this.archivedIds = archivedIds;
        this.columnCount = columnCount;
        this.compact = compact;
        this.onLoadMore = onLoadMore;
        this.onScroll = onScroll;
        this.onBind = onBind;
        this.provider = provider;
        this.leadingIcon = leadingIcon;
        this.trailingAction = trailingAction;
        this.emptyState = emptyState;
        this.store = store;
        this.firstVisible = firstVisible;
        this.lastVisible = lastVisible;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.spacing = spacing;
        this.radius = radius;
    }

    /**
     * Builds the mode 1 instance. Its parameters come in the same order as the arguments invoke
     * passes to both bodies, which makes it the easier one to check against those calls.
     */
    public MessagesRenderer(b4.a_2 provider, Set selectedIds, List items, List groups, List tags, int pageSize, boolean showHeader, Set pinnedIds, Set hiddenIds, int columnCount, boolean compact, b4.c_2 titleBuilder, b4.c_2 subtitleBuilder, b4.c_2 footerBuilder, b4.a_2 leadingIcon, b4.a_2 trailingAction, b4.a_2 emptyState, Map extras, Set expandedIds, u.y_2 listState, Set visibleIds, Set hoverIds, Set pressedIds, Set dragIds, Set selectionIds, Set badgeIds, Set collapsedIds, Set pendingIds, Set readIds, Set unreadIds, Set archivedIds, b4.c_2 onItemClick, b4.c_2 onItemLongClick, b4.c_2 onSelect, b4.c_2 onDismiss, b4.c_2 onRefresh, b4.c_2 onRetry, b4.c_2 onSwipe, b4.c_2 onSwipeRelease, b4.c_2 onCollapse, b4.e_2 onAction, b4.c_2 onLoadMore, b4.c_2 onScroll, b4.c_2 onBind, NativeStore store, int firstVisible, int lastVisible, int width, int height, int padding, int spacing, int radius) {
        this.mode = 1;
        this.provider = provider;
        this.selectedIds = selectedIds;
        this.items = items;
        this.groups = groups;
        this.tags = tags;
        this.pageSize = pageSize;
        this.showHeader = showHeader;
        this.pinnedIds = pinnedIds;
        this.hiddenIds = hiddenIds;
        this.columnCount = columnCount;
        this.compact = compact;
        this.titleBuilder = titleBuilder;
        this.subtitleBuilder = subtitleBuilder;
        this.footerBuilder = footerBuilder;
        this.leadingIcon = leadingIcon;
        this.trailingAction = trailingAction;
        this.emptyState = emptyState;
        this.extras = extras;
        this.expandedIds = expandedIds;
        this.listState = listState;
        this.visibleIds = visibleIds;
        this.hoverIds = hoverIds;
        this.pressedIds = pressedIds;
        this.dragIds = dragIds;
        this.selectionIds = selectionIds;
        this.badgeIds = badgeIds;
        this.collapsedIds = collapsedIds;
        this.pendingIds = pendingIds;
        this.readIds = readIds;
        this.unreadIds = unreadIds;
        this.archivedIds = archivedIds;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onRefresh = onRefresh;
        this.onRetry = onRetry;
        this.onSwipe = onSwipe;
        this.onSwipeRelease = onSwipeRelease;
        this.onCollapse = onCollapse;
        this.onAction = onAction;
        this.onLoadMore = onLoadMore;
        this.onScroll = onScroll;
        this.onBind = onBind;
        this.store = store;
        this.firstVisible = firstVisible;
        this.lastVisible = lastVisible;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.spacing = spacing;
        this.radius = radius;
    }

    /**
     * composer must be a Q.m_2 and changed a non-null Integer. Each branch casts and unboxes them
     * after the fields while building the call, so any other type throws ClassCastException, and a
     * null changed throws NullPointerException, before the body starts.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        // The constructors only ever store 0 or 1, so the default branch is reached exactly by
        // instances from the second constructor.
        switch (this.mode) {
            case 0:
                // Mode 0 runs the item-list body and returns whatever that function returns.
                return MessagesScreenKt.messagesScreenItems$lambda$98$lambda$84(this.provider, this.selectedIds, this.items, this.groups, this.tags, this.pageSize, this.showHeader, this.pinnedIds, this.hiddenIds, this.columnCount, this.compact, this.titleBuilder, this.subtitleBuilder, this.footerBuilder, this.leadingIcon, this.trailingAction, this.emptyState, this.extras, this.expandedIds, this.listState, this.visibleIds, this.hoverIds, this.pressedIds, this.dragIds, this.selectionIds, this.badgeIds, this.collapsedIds, this.pendingIds, this.readIds, this.unreadIds, this.archivedIds, this.onItemClick, this.onItemLongClick, this.onSelect, this.onDismiss, this.onRefresh, this.onRetry, this.onSwipe, this.onSwipeRelease, this.onCollapse, this.onAction, this.onLoadMore, this.onScroll, this.onBind, this.store, this.firstVisible, this.lastVisible, this.width, this.height, this.padding, this.spacing, this.radius, (Q.m_2) composer, ((Integer) changed).intValue());
            default:
                // Mode 1 gets the same arguments as the case above, so the two paths differ only
                // in the function they call.
                return MessagesScreenKt.messagesScreenContent$lambda$99(this.provider, this.selectedIds, this.items, this.groups, this.tags, this.pageSize, this.showHeader, this.pinnedIds, this.hiddenIds, this.columnCount, this.compact, this.titleBuilder, this.subtitleBuilder, this.footerBuilder, this.leadingIcon, this.trailingAction, this.emptyState, this.extras, this.expandedIds, this.listState, this.visibleIds, this.hoverIds, this.pressedIds, this.dragIds, this.selectionIds, this.badgeIds, this.collapsedIds, this.pendingIds, this.readIds, this.unreadIds, this.archivedIds, this.onItemClick, this.onItemLongClick, this.onSelect, this.onDismiss, this.onRefresh, this.onRetry, this.onSwipe, this.onSwipeRelease, this.onCollapse, this.onAction, this.onLoadMore, this.onScroll, this.onBind, this.store, this.firstVisible, this.lastVisible, this.width, this.height, this.padding, this.spacing, this.radius, (Q.m_2) composer, ((Integer) changed).intValue());
        }
    }
}
