/*
 * Five overlay placements, RIGHT through ZOOM, with a cached entries list.
 */
package com.brarito.bonfoyer;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OverlayStyle {
    RIGHT,
    LEFT,
    TOP,
    BOTTOM,
    ZOOM;

    private static final EnumEntries<OverlayStyle> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<OverlayStyle> getEntries() {
        return $ENTRIES;
    }
}
