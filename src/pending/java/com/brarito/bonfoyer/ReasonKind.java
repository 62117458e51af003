/*
 * Declares two constants, ACCORD and NUANCE, and one shared list of them.
 */
package com.brarito.bonfoyer;

public enum ReasonKind {
    ACCORD,

    NUANCE;

    /**
     * Initialised once when the enum class loads, after both constants exist.
     */
    private static final V3.a_2 $ENTRIES = X2.v4_2.a(values());

    /**
     * Returns a representation of an immutable list of all enum entries, in the order they're declared.
     * This method may be used instead of [values] method to avoid allocation of a new array instance
     * on every invocation.
     */
    public static V3.a_2 getEntries() {
        return $ENTRIES;
    }
}
