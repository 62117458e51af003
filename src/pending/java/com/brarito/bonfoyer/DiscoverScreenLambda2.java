/*
 * Captures the forty arguments of the discover screen's content function so a two-argument render
 * callback can rebuild that content later. Unlike the kind-switched holders, it has a single
 * target: invoke adds the RenderContext and Integer it receives and calls discoverScreenContent
 * with every field in declaration order. Nothing is read, checked or called here; the constructor
 * only stores references.
 */
package com.brarito.bonfoyer;

import functions.BiTransform;
import functions.Thunk;
import functions.Transform;
import layout.DiscoverState;
import runtime.RenderContext;

import java.util.List;
import java.util.Set;

public final class DiscoverScreenLambda2 implements BiTransform {
    public final List cards;

    /**
     * The three sets are kept by reference, not copied, so the function called sees their contents
     * as they are when invoke runs, not when the constructor ran.
     */
    public final Set selectedIds;

    public final Set hiddenIds;

    public final Set seenIds;

    public final Transform onCardTap;

    public final DiscoverState state;

    public final DiscoverChromeState chromeState;

    public final boolean isSearching;

    public final boolean isFiltered;

    public final Transform onFilter;

    public final Thunk onRefresh;

    public final Transform onProfileTap;

    public final Transform onLike;

    public final String query;

    public final String label;

    public final String hint;

    public final boolean isPremium;

    public final boolean isEnabled;

    public final Thunk onDismiss;

    public final Transform onHide;

    public final Transform onSwipe;

    public final Transform onUndo;

    public final Transform onOpen;

    public final MatchContext matchContext;

    public final Transform onMatch;

    /**
     * count is boxed and may be null, while index is a plain int, so the two cannot swap places in
     * the argument list.
     */
    public final Integer count;

    public final int index;

    public final Transform onSort;

    public final Thunk onClear;

    public final boolean isCompact;

    /**
     * The NativeStore is passed near the end of the list, between isCompact and isVisible, not
     * first as in the router holders.
     */
    public final NativeStore store;

    public final boolean isVisible;

    public final Thunk onSearch;

    public final Transform onSwipeEnd;

    /**
     * sizeA to sizeF are trailing ints. All six share one type, so a swap in the constructor call
     * compiles and goes unnoticed.
     */
    public final int sizeA;

    public final int sizeB;

    public final int sizeC;

    public final int sizeD;

    public final int sizeE;

    public final int sizeF;

    /**
     * Takes the values in the same order as the fields and the call in invoke; any new value must
     * go in the same position in all three.
     */
    public DiscoverScreenLambda2(List cards, Set selectedIds, Set hiddenIds, Set seenIds, Transform onCardTap, DiscoverState state, DiscoverChromeState chromeState, boolean isSearching, boolean isFiltered, Transform onFilter, Thunk onRefresh, Transform onProfileTap, Transform onLike, String query, String label, String hint, boolean isPremium, boolean isEnabled, Thunk onDismiss, Transform onHide, Transform onSwipe, Transform onUndo, Transform onOpen, MatchContext matchContext, Transform onMatch, Integer count, int index, Transform onSort, Thunk onClear, boolean isCompact, NativeStore store, boolean isVisible, Thunk onSearch, Transform onSwipeEnd, int sizeA, int sizeB, int sizeC, int sizeD, int sizeE, int sizeF) {
        this.cards = cards;
        this.selectedIds = selectedIds;
        this.hiddenIds = hiddenIds;
        this.seenIds = seenIds;
        this.onCardTap = onCardTap;
        this.state = state;
        this.chromeState = chromeState;
        this.isSearching = isSearching;
        this.isFiltered = isFiltered;
        this.onFilter = onFilter;
        this.onRefresh = onRefresh;
        this.onProfileTap = onProfileTap;
        this.onLike = onLike;
        this.query = query;
        this.label = label;
        this.hint = hint;
        this.isPremium = isPremium;
        this.isEnabled = isEnabled;
        this.onDismiss = onDismiss;
        this.onHide = onHide;
        this.onSwipe = onSwipe;
        this.onUndo = onUndo;
        this.onOpen = onOpen;
        this.matchContext = matchContext;
        this.onMatch = onMatch;
        this.count = count;
        this.index = index;
        this.onSort = onSort;
        this.onClear = onClear;
        this.isCompact = isCompact;
        this.store = store;
        this.isVisible = isVisible;
        this.onSearch = onSearch;
        this.onSwipeEnd = onSwipeEnd;
        this.sizeA = sizeA;
        this.sizeB = sizeB;
        this.sizeC = sizeC;
        this.sizeD = sizeD;
        this.sizeE = sizeE;
        this.sizeF = sizeF;
    }

    /**
     * object must be a RenderContext and object2 a non-null Integer; otherwise the cast or
     * unboxing throws before discoverScreenContent is entered.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        return DiscoverScreensKt.discoverScreenContent(this.cards,
                this.selectedIds,
                this.hiddenIds,
                this.seenIds,
                this.onCardTap,
                this.state,
                this.chromeState,
                this.isSearching,
                this.isFiltered,
                this.onFilter,
                this.onRefresh,
                this.onProfileTap,
                this.onLike,
                this.query,
                this.label,
                this.hint,
                this.isPremium,
                this.isEnabled,
                this.onDismiss,
                this.onHide,
                this.onSwipe,
                this.onUndo,
                this.onOpen,
                this.matchContext,
                this.onMatch,
                this.count,
                this.index,
                this.onSort,
                this.onClear,
                this.isCompact,
                this.store,
                this.isVisible,
                this.onSearch,
                this.onSwipeEnd,
                this.sizeA,
                this.sizeB,
                this.sizeC,
                this.sizeD,
                this.sizeE,
                this.sizeF,
                (RenderContext) object, ((Integer) object2).intValue());
    }
}
