/*
 * Three constant values, also exposed through an entries list that is built once from values().
 */
package com.brarito.bonfoyer;

public enum LightIssue {
    BACKLIT,
    DARK,
    BRIGHT;

    private static final V3.a_2 $ENTRIES = X2.v4_2.a(values());

    public static V3.a_2 getEntries() {
        return $ENTRIES;
    }
}
