/*
 * Declares three package-private states, SENT, DELIVERED and READ, visible only within this
 * package.
 */
package com.brarito.bonfoyer;

enum ReceiptState {
    SENT, DELIVERED, READ;

    /**
     * Built once at class load; every getEntries() call returns this same instance.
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
