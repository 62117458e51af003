/*
 * Three theme modes; getEntries returns the one EnumEntries object built from values() when the enum
 * loads.
 */
package com.brarito.bonfoyer.data;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ThemeMode {
    LIGHT,
    DARK,
    SYSTEM;

    private static final EnumEntries<ThemeMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ThemeMode> getEntries() {
        return $ENTRIES;
    }
}
