/*
 * Three theme modes; getEntries returns the one a_2 object built from values() when the enum
 * loads.
 */
package com.brarito.bonfoyer.data;

import V3.a_2;

import X2.v4_2;

public enum ThemeMode {
    LIGHT,
    DARK,
    SYSTEM;

    private static final a_2 $ENTRIES = v4_2.a(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
