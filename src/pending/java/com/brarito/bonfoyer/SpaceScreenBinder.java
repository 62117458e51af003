/*
 * Holds nineteen values captured at construction and forwards them, followed by the two invoke
 * arguments, to SpaceScreensKt.spaceListRecompose. Every field is final, so repeated calls always
 * pass the same captured values, and only the two call arguments vary.
 */
package com.brarito.bonfoyer;

import java.util.List;
import java.util.Set;

// Recomposition callback that forwards its captured arguments to the space screen content.
public final class SpaceScreenBinder implements b4.e_2 {
    public final List items;
    public final Set keys;
    public final b4.c_2 onSelect;
    public final b4.c_2 onDismiss;
    public final String title;
    public final String subtitle;
    public final p0.f_2 style;
    public final Set flags;
    public final b4.c_2 onChange;
    public final boolean enabled;
    public final b4.a_2 content;
    public final b4.c_2 onAction;
    public final long timestamp;
    public final String label;
    public final b4.a_2 footer;
    public final NativeStore store;
    public final int width;
    public final int height;
    public final int padding;

    /**
     * Parameters are stored one to one in the order spaceListRecompose takes them. Several
     * neighbours share a type (title and subtitle, width, height and padding, and the b4.c_2
     * callbacks), so swapping them compiles but sends a value to the wrong slot.
     */
    public SpaceScreenBinder(List items, Set keys, b4.c_2 onSelect, b4.c_2 onDismiss, String title, String subtitle, p0.f_2 style, Set flags, b4.c_2 onChange, boolean enabled, b4.a_2 content, b4.c_2 onAction, long timestamp, String label, b4.a_2 footer, NativeStore store, int width, int height, int padding) {
        this.items = items;
        this.keys = keys;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.title = title;
        this.subtitle = subtitle;
        this.style = style;
        this.flags = flags;
        this.onChange = onChange;
        this.enabled = enabled;
        this.content = content;
        this.onAction = onAction;
        this.timestamp = timestamp;
        this.label = label;
        this.footer = footer;
        this.store = store;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    /**
     * p2 is unboxed to int, so a null p2 throws NullPointerException and a non-Integer throws
     * ClassCastException. p1 must be a Q.m_2. The captured values come first and the two call
     * arguments last, as spaceListRecompose expects.
     */
    @Override public final Object invoke(Object p1, Object p2) {
        Q.m_2 c = (Q.m_2) p1;
        int mask = (Integer) p2;
        return SpaceScreensKt.spaceListRecompose(items, keys, onSelect, onDismiss, title, subtitle, style, flags, onChange, enabled, content, onAction, timestamp, label, footer, store, width, height, padding, c, mask);
    }
}
