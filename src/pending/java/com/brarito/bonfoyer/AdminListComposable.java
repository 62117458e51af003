/*
 * Wraps a string, a list and an int so that a two-argument invoke can later call one of two
 * AdminScreensKt functions with them, and the kind field picks which one.
 */
package com.brarito.bonfoyer;

import java.util.List;

public final class AdminListComposable implements b4.e_2 {
    // Selects which composable this lambda forwards to.
    public final int kind;
    public final String text;
    public final List items;
    public final int changed;

    public AdminListComposable(String text, List items, int changed, int kind) {
        this.kind = kind;
        this.text = text;
        this.items = items;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Q.m_2 composer = (Q.m_2) obj;
        int intValue = (Integer) obj2;
        // Kind 0 renders textListSection; every other value, negative ones included, goes to
        // textListCard. The Integer cast unboxes before the switch, so a null second argument
        // throws whatever the kind.
        switch (this.kind) {
            case 0:
                return AdminScreensKt.textListSection(this.text, this.items, this.changed, composer, intValue);
            default:
                return AdminScreensKt.textListCard(this.text, this.items, this.changed, composer, intValue);
        }
    }
}
