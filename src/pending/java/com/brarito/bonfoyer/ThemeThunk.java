/*
 * Picks between two calls according to which constructor built it, so callers never pass a
 * variant. The target slot holds a View for variant 1 and a Q.d0_2 for variant 0, and invoke()
 * casts it back accordingly.
 */
package com.brarito.bonfoyer;

import android.view.View;

import com.brarito.bonfoyer.ui.theme.ThemeKt;

public final class ThemeThunk implements b4.a_2 {

    // Chooses which call invoke() makes.
    public final int variant;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Object target;

    /**
     * Sets variant 1. The View lands in target, and the two flags keep their order when passed to
     * ThemeKt.setSystemBarsAppearance.
     */
    public ThemeThunk(boolean z, View view, boolean z2) {
        this.variant = 1;
        this.firstFlag = z;
        this.target = view;
        this.secondFlag = z2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Q.d0_2 mutableState = (Q.d0_2) this.target;
                return IdentifierInputKt.dismissDropdownIfEditable(this.firstFlag, this.secondFlag, mutableState);
            default:
                View view = (View) this.target;
                boolean z = this.secondFlag;
                return ThemeKt.setSystemBarsAppearance(this.firstFlag, view, z);
        }
    }

    /**
     * Sets variant 0, which calls IdentifierInputKt.dismissDropdownIfEditable with the flags in
     * this same order.
     */
    public ThemeThunk(boolean z, boolean z2, Q.d0_2 mutableState) {
        this.variant = 0;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.target = mutableState;
    }
}
