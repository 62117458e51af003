/*
 * Captures two lists, a holder, two flags and seven callbacks. When invoked with a single
 * argument, it casts that argument to the scope type and forwards everything to
 * MatchesKt.buildMatchList, with the scope last. Unlike the other dispatch classes, it has no kind
 * and always calls the same function.
 */
package com.brarito.bonfoyer;

import java.util.List;

public final class MatchesLambda implements b4.c_2 {
    public final List items;
    public final List selected;
    public final Q.a0_2 state;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final b4.a_2 onTap;
    public final b4.a_2 onLongPress;
    public final b4.a_2 onDismiss;
    public final b4.c_2 onSelect;
    public final b4.c_2 onSort;
    public final b4.c_2 onFilter;
    public final b4.c_2 onAction;

    public MatchesLambda(List items, List selected, Q.a0_2 state, boolean flagOne, boolean flagTwo, b4.a_2 onTap, b4.a_2 onLongPress, b4.a_2 onDismiss, b4.c_2 onSelect, b4.c_2 onSort, b4.c_2 onFilter, b4.c_2 onAction) {
        this.items = items;
        this.selected = selected;
        this.state = state;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.onTap = onTap;
        this.onLongPress = onLongPress;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.onSort = onSort;
        this.onFilter = onFilter;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object v) {
        // An argument of the wrong type fails here with ClassCastException before buildMatchList
        // runs.
        u.q_2 scope = (u.q_2) v;
        return MatchesKt.buildMatchList(this.items, this.selected, this.state, this.flagOne, this.flagTwo, this.onTap, this.onLongPress, this.onDismiss, this.onSelect, this.onSort, this.onFilter, this.onAction, scope);
    }
}
