/*
 * Captures seventeen values at construction and forwards them, with the two invoke arguments
 * appended, to MatchesKt.homeMatchesCardRecompose. All fields are final, so each call reuses the
 * same captured store, list, callbacks and sizes.
 */
package com.brarito.bonfoyer;

import java.util.List;

// Recomposition callback that forwards its captured arguments to the home matches card.
public final class MatchesGridInvoker implements b4.e_2 {
    public final NativeStore store;
    public final List items;
    public final int columns;
    public final int rows;
    public final int pageSize;
    public final int offset;
    public final b4.a_2 header;
    public final b4.c_2 onItemClick;
    public final b4.c_2 onLoad;
    public final b4.c_2 onRefresh;
    public final b4.a_2 emptyView;
    public final b4.a_2 loadingView;
    public final b4.a_2 errorView;
    public final c0.q_2 state;
    public final int spacing;
    public final int topPadding;
    public final int bottomPadding;

    /**
     * Parameters map one to one, in order, onto the arguments of homeMatchesCardRecompose. The
     * runs of same-typed ints and of b4.a_2 or b4.c_2 callbacks mean that a reordering compiles
     * but passes values to the wrong slot.
     */
    public MatchesGridInvoker(NativeStore store, List items, int columns, int rows, int pageSize, int offset, b4.a_2 header, b4.c_2 onItemClick, b4.c_2 onLoad, b4.c_2 onRefresh, b4.a_2 emptyView, b4.a_2 loadingView, b4.a_2 errorView, c0.q_2 state, int spacing, int topPadding, int bottomPadding) {
        this.store = store;
        this.items = items;
        this.columns = columns;
        this.rows = rows;
        this.pageSize = pageSize;
        this.offset = offset;
        this.header = header;
        this.onItemClick = onItemClick;
        this.onLoad = onLoad;
        this.onRefresh = onRefresh;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
        this.errorView = errorView;
        this.state = state;
        this.spacing = spacing;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
    }

    /**
     * p1 must be a Q.m_2 and p2 an Integer. A null p2 throws NullPointerException when it is
     * unboxed to int.
     */
    @Override public final Object invoke(Object p1, Object p2) {
        Q.m_2 c = (Q.m_2) p1;
        int mask = (Integer) p2;
        return MatchesKt.homeMatchesCardRecompose(store, items, columns, rows, pageSize, offset, header, onItemClick, onLoad, onRefresh, emptyView, loadingView, errorView, state, spacing, topPadding, bottomPadding, c, mask);
    }
}
