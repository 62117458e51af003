/*
 * Singleton holding one t_2 created at class load; getDepths always returns that same shared
 * instance.
 */
package com.brarito.bonfoyer.ui.theme;

import a0.t_2;

final class SystemBarsOwner {
    public static final SystemBarsOwner INSTANCE = new SystemBarsOwner();
    private static final t_2 depths = new t_2();

    private SystemBarsOwner() {
    }

    public final t_2 getDepths() {
        return depths;
    }
}
