/*
 * Tracks how far an overlay's back gesture has progressed, alongside a gesture int and an
 * in-gesture flag.
 */
package com.brarito.bonfoyer;

public final class OverlayBackState {
    public static final int $stable = 8;
    private int gesture;
    private boolean inGesture;
    /**
     * Progress lives in a holder created by Q.d_2.L with a starting value of 0.0f, while gesture
     * and inGesture are plain fields. Both progress accessors go through this holder, cast to
     * Q.g0_2.
     */
    private final Q.Z_2 progressState = Q.d_2.L(0.0f);

    public final boolean getInGesture$app_release() {
        return this.inGesture;
    }

    public final void setInGesture$app_release(boolean inGesture) {
        this.inGesture = inGesture;
    }

    public final float getProgress() {
        return ((Q.g0_2) this.progressState).h();
    }

    public final void setProgress(float progress) {
        ((Q.g0_2) this.progressState).i(progress);
    }

    public final int getGesture$app_release() {
        return this.gesture;
    }

    public final void setGesture$app_release(int gesture) {
        this.gesture = gesture;
    }
}
