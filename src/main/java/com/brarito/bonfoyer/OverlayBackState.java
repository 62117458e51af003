/*
 * Tracks how far an overlay's back gesture has progressed, alongside a gesture int and an
 * in-gesture flag.
 */
package com.brarito.bonfoyer;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;

public final class OverlayBackState {
    public static final int $stable = 8;
    private int gesture;
    private boolean inGesture;
    /**
     * Progress lives in a float state with a starting value of 0.0f, while gesture and inGesture
     * are plain fields.
     */
    private final MutableFloatState progressState = PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);

    public final boolean getInGesture() {
        return this.inGesture;
    }

    public final void setInGesture(boolean inGesture) {
        this.inGesture = inGesture;
    }

    public final float getProgress() {
        return this.progressState.getFloatValue();
    }

    public final void setProgress(float progress) {
        this.progressState.setFloatValue(progress);
    }

    public final int getGesture() {
        return this.gesture;
    }

    public final void setGesture(int gesture) {
        this.gesture = gesture;
    }
}
