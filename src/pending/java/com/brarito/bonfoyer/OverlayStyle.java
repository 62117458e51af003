/*
 * Five overlay placements, RIGHT through ZOOM, with a cached entries list.
 */
package com.brarito.bonfoyer;

public enum OverlayStyle {
    RIGHT,
    LEFT,
    TOP,
    BOTTOM,
    ZOOM;

    private static final V3.a_2 $ENTRIES = X2.v4_2.a(values());

    public static V3.a_2 getEntries() {
        return $ENTRIES;
    }
}
