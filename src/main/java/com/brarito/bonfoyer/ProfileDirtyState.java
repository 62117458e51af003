/*
 * Holds one dirty flag in a snapshot state that starts as Boolean.FALSE; the accessors box
 * and unbox it.
 */
package com.brarito.bonfoyer;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class ProfileDirtyState {
    private final MutableState<Boolean> dirtyState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    public static final int $stable = 0;

    public final boolean getDirty() {
        return (Boolean) this.dirtyState.getValue();
    }

    public final void setDirty(boolean dirty) {
        this.dirtyState.setValue(Boolean.valueOf(dirty));
    }
}
