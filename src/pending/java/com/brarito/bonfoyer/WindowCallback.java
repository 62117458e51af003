/*
 * Binds a Window and, on invoke(), passes it with the Q.H argument to one of three static methods
 * chosen by variant.
 */
package com.brarito.bonfoyer;

import android.view.Window;

public final class WindowCallback implements b4.c_2 {

    // Chooses which call invoke() makes.
    public final int variant;
    public final Window window;

    public WindowCallback(Window window, int i) {
        this.variant = i;
        this.window = window;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return AppLockKt.setupEdgeToEdge(this.window, (Q.H) obj);
            case 1:
                return BonFoyerAppKt.createWindowInsets(this.window, (Q.H) obj);
            default:
                return BonFoyerAppKt.createWindowEffect(this.window, (Q.H) obj);
        }
    }
}
