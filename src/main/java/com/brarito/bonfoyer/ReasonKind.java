/*
 * Declares two constants, ACCORD and NUANCE, and one shared list of them.
 */
package com.brarito.bonfoyer;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ReasonKind {
    ACCORD,

    NUANCE;

    /**
     * Initialised once when the enum class loads, after both constants exist.
     */
    private static final EnumEntries<ReasonKind> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Returns a representation of an immutable list of all enum entries, in the order they're declared.
     * This method may be used instead of [values] method to avoid allocation of a new array instance
     * on every invocation.
     */
    public static EnumEntries<ReasonKind> getEntries() {
        return $ENTRIES;
    }
}
