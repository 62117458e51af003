/*
 * Passes a step value to one of three CoachKt$CoachOverlay$1 offset helpers, each given the same
 * state captured at construction; kind picks the helper on every call.
 */
package com.brarito.bonfoyer;

import W0.b_2;

public final class CoachCallback implements b4.c_2 {
    public final int kind;
    public final i0.d_2 state;

    public CoachCallback(i0.d_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                b_2 step = (b_2) obj;
                return CoachKt$CoachOverlay$1.offsetByTargetHeight(this.state, step);
            }
            case 1: {
                b_2 step = (b_2) obj;
                return CoachKt$CoachOverlay$1.offsetAtTargetTop(this.state, step);
            }
            // Every kind other than 0 and 1, including negatives, ends here; all three branches
            // cast the argument to b_2 alike.
            default: {
                b_2 step = (b_2) obj;
                return CoachKt$CoachOverlay$1.offsetRightOfTarget(this.state, step);
            }
        }
    }
}
