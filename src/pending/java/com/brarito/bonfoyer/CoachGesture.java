/*
 * Four gesture kinds, NONE among them, exposed through one entries object built from values() at
 * class load.
 */
package com.brarito.bonfoyer;

public enum CoachGesture {
    ARROW,
    SWIPE_UP,
    TAP,
    NONE;

    private static final V3.a_2 $ENTRIES = X2.v4_2.a(values());

    public static V3.a_2 getEntries() {
        return $ENTRIES;
    }
}
