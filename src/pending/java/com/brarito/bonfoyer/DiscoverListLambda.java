/*
 * Passes the stored v.D_2 and Q.b0_2 to isReturningToTop when caseIndex is 0 and to
 * isGestureThresholdReached for any other value, and returns the helper's result from invoke().
 */
package com.brarito.bonfoyer;

public final class DiscoverListLambda implements H3.a_2 {
    public final int caseIndex;
    public final v.D_2 discoverState;
    public final Q.b0_2 callback;

    public DiscoverListLambda(v.D_2 discoverState, Q.b0_2 callback, int caseIndex) {
        this.caseIndex = caseIndex;
        this.discoverState = discoverState;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                return DiscoverScreensKt$DiscoverScreen$23$1.isReturningToTop(discoverState, callback);
            }
            default: {
                return DiscoverScreensKt.isGestureThresholdReached(discoverState, callback);
            }
        }
    }
}
