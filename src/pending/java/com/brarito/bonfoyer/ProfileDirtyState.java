/*
 * Holds one dirty flag in a holder from Q.d_2.P that starts as Boolean.FALSE; the accessors box
 * and unbox it.
 */
package com.brarito.bonfoyer;

public final class ProfileDirtyState {
    private final Q.d0_2 dirtyState = Q.d_2.P(Boolean.FALSE, Q.U_2.j);
    public static final int $stable = 0;

    public final boolean getDirty() {
        return (Boolean) this.dirtyState.getValue();
    }

    public final void setDirty(boolean dirty) {
        this.dirtyState.setValue(Boolean.valueOf(dirty));
    }
}
