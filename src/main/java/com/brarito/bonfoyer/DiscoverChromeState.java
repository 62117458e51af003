/*
 * Holds two float values, hidden and lower, each in its own float state built from 0.0f in the
 * constructor. The getters and setters read and write the matching state with no range checks, so
 * the two values never affect each other.
 */
package com.brarito.bonfoyer;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;

public final class DiscoverChromeState {
    public static final int $stable = 0;
    private final MutableFloatState hiddenState;
    private final MutableFloatState lowerState;

    public DiscoverChromeState() {
        this.hiddenState = PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
        this.lowerState = PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
    }

    public final float getHidden() {
        return this.hiddenState.getFloatValue();
    }

    public final float getLower() {
        return this.lowerState.getFloatValue();
    }

    public final void setHidden(float hidden) {
        this.hiddenState.setFloatValue(hidden);
    }

    public final void setLower(float lower) {
        this.lowerState.setFloatValue(lower);
    }
}
