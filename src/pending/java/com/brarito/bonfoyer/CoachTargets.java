/*
 * Singleton holding one a0.w_2 created at class load. Every getRects call returns that same shared
 * instance.
 */
package com.brarito.bonfoyer;

public final class CoachTargets {
    public static final int $stable = 0;
    public static final CoachTargets INSTANCE = new CoachTargets();
    private static final a0.w_2 rects = new a0.w_2();

    private CoachTargets() {
    }

    public final a0.w_2 getRects() {
        return rects;
    }
}
