/*
 * Holds two float values, hidden and lower, each in its own holder built from 0.0f in the
 * constructor. The getters call h() and the setters call i() on the matching holder, with no range
 * checks, so the two values never affect each other.
 */
package com.brarito.bonfoyer;

public final class DiscoverChromeState {
    public static final int $stable = 0;
    private final Q.Z_2 hiddenState;
    private final Q.Z_2 lowerState;

    public DiscoverChromeState() {
        this.hiddenState = Q.d_2.L(0.0f);
        this.lowerState = Q.d_2.L(0.0f);
    }

    public final float getHidden() {
        return ((Q.g0_2) this.hiddenState).h();
    }

    public final float getLower() {
        return ((Q.g0_2) this.lowerState).h();
    }

    public final void setHidden(float hidden) {
        ((Q.g0_2) this.hiddenState).i(hidden);
    }

    public final void setLower(float lower) {
        ((Q.g0_2) this.lowerState).i(lower);
    }
}
