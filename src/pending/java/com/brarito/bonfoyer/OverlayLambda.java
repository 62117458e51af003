/*
 * Captures a width, a height and an untyped state. When invoked with one argument, it passes them
 * with that argument to updateChromeOffsets in mode 0, or to offsetBadge otherwise.
 */
package com.brarito.bonfoyer;

import W0.b_2;

/** updateChromeOffsets(...) / offsetBadge(...) */
public final class OverlayLambda implements b4.c_2 {
    public final int mode;
    /**
     * Must be a DiscoverChromeState in mode 0 and an i0.d_2 in other modes, because invoke casts
     * it without checking.
     */
    public final Object state;
    public final float width;
    public final float height;

    public OverlayLambda(float width, float height, int mode, Object state) {
        this.mode = mode;
        this.state = state;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.mode) {
            case 0: {
                n.d_2 scope = (n.d_2) arg;
                return BonFoyerAppKt$BonFoyerAppContent$48$23$1.updateChromeOffsets((DiscoverChromeState) state, width, height, scope);
            }
            default: {
                b_2 step = (b_2) arg;
                return CoachKt$CoachOverlay$1.offsetBadge((i0.d_2) state, width, height, step);
            }
        }
    }
}
