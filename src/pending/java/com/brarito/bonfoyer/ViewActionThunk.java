/*
 * Runs one of three no-argument actions on a captured View and b4.a_2: two
 * CoachKt$CoachOverlay$1$8 helpers for kinds 0 and 1, and ChatScreenKt.onViewClick for every other
 * kind.
 */
package com.brarito.bonfoyer;

import android.view.View;

public final class ViewActionThunk implements b4.a_2 {
    /**
     * Kind never changes after construction, so each instance always runs the same action.
     */
    public final int kind;
    public final View view;
    public final b4.a_2 thunk;

    public ViewActionThunk(View view, b4.a_2 thunk, int kind) {
        this.kind = kind;
        this.view = view;
        this.thunk = thunk;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return CoachKt$CoachOverlay$1$8.tickAndSkip(this.view, this.thunk);
            }
            case 1: {
                return CoachKt$CoachOverlay$1$8.tickAndFinish(this.view, this.thunk);
            }
            default: {
                return ChatScreenKt.onViewClick(this.view, this.thunk);
            }
        }
    }
}
