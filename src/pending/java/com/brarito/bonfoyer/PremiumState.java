/*
 * Three premium states, FREE, ACTIVE and EXPIRING, with a cached entries list.
 */
package com.brarito.bonfoyer;

public enum PremiumState {
    FREE,
    ACTIVE,
    EXPIRING;

    private static final V3.a_2 $ENTRIES = X2.v4_2.a(values());

    public static V3.a_2 getEntries() {
        return $ENTRIES;
    }
}
