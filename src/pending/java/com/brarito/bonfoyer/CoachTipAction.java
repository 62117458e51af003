/*
 * Pairs a callback with a CoachTip so that a later invoke hands both to one of two coach handlers.
 * Only the constructor's argument order decides which handler runs.
 */
package com.brarito.bonfoyer;

public final class CoachTipAction implements b4.a_2 {
    // Set by the constructor used; selects the coach handler.
    public final int kind;
    public final b4.c_2 callback;
    public final CoachTip tip;

    /**
     * Callback-first order sets kind 0, which routes to notifyTip.
     */
    public CoachTipAction(b4.c_2 callback, CoachTip tip) {
        this.kind = 0;
        this.callback = callback;
        this.tip = tip;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CoachKt$CoachMarkHost$3.notifyTip(this.callback, this.tip);
            default:
                return CoachKt.handleTip(this.callback, this.tip);
        }
    }

    /**
     * Tip-first order sets kind 1, which routes to handleTip; both handlers still receive the
     * callback before the tip.
     */
    public CoachTipAction(CoachTip tip, b4.c_2 callback) {
        this.kind = 1;
        this.tip = tip;
        this.callback = callback;
    }
}
