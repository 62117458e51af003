/*
 * Captures a store, an item list, seven callbacks, a label and two ints. When invoked with two
 * arguments, it forwards all twelve captures plus those two to one of three SpaceScreensKt
 * functions chosen by kind. Every case passes the same values in the same order, so only kind
 * changes the outcome. Any kind other than 0 or 1 runs showLikesScreen.
 */
package com.brarito.bonfoyer;

import java.util.List;

// Renders one of several space screens with the same captured values, chosen by kind.
public final class SpaceLayoutLambda implements b4.e_2 {
    public final int kind;
    public final NativeStore store;
    public final List items;
    public final b4.c_2 onSelect;
    public final b4.c_2 onAction;
    public final b4.a_2 onTap;
    public final b4.c_2 onLongPress;
    public final b4.c_2 onDismiss;
    public final b4.a_2 onSubmit;
    public final String label;
    public final b4.a_2 onClose;
    public final int width;
    public final int flags;

    /**
     * Kind is the last parameter, after width and flags, so the three trailing int arguments must
     * stay in this order.
     */
    public SpaceLayoutLambda(NativeStore store, List items, b4.c_2 onSelect, b4.c_2 onAction, b4.a_2 onTap, b4.c_2 onLongPress, b4.c_2 onDismiss, b4.a_2 onSubmit, String label, b4.a_2 onClose, int width, int flags, int kind) {
        this.kind = kind;
        this.store = store;
        this.items = items;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.onTap = onTap;
        this.onLongPress = onLongPress;
        this.onDismiss = onDismiss;
        this.onSubmit = onSubmit;
        this.label = label;
        this.onClose = onClose;
        this.width = width;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object v1, Object v2) {
        int i2 = this.kind;
        // The first argument is cast to the composer type and the second is unboxed to int, so a
        // null second argument throws NullPointerException before any case runs.
        Q.m_2 composer = (Q.m_2) v1;
        int changed = (Integer) v2;
        switch (i2) {
            case 0:
                return SpaceScreensKt.likesScreenContent(this.store, this.items, this.onSelect, this.onAction, this.onTap, this.onLongPress, this.onDismiss, this.onSubmit, this.label, this.onClose, this.width, this.flags, composer, changed);
            case 1:
                return SpaceScreensKt.likesScreen(this.store, this.items, this.onSelect, this.onAction, this.onTap, this.onLongPress, this.onDismiss, this.onSubmit, this.label, this.onClose, this.width, this.flags, composer, changed);
            default:
                return SpaceScreensKt.showLikesScreen(this.store, this.items, this.onSelect, this.onAction, this.onTap, this.onLongPress, this.onDismiss, this.onSubmit, this.label, this.onClose, this.width, this.flags, composer, changed);
        }
    }
}
