/*
 * Forwards each e() call, with its owner and event plus a stored target, to one of three static
 * handlers picked by variant.
 */
package com.brarito.bonfoyer;

import android.content.Context;

public final class LifecycleObserverAdapter implements androidx.lifecycle.s_2 {

    // Chooses which call e() makes.
    public final int variant;
    /**
     * Its runtime type must match the variant: a Context for 0, a Q.d0_2 for 1 and a NativeStore
     * for any other value. Otherwise e() throws ClassCastException.
     */
    public final Object target;

    public LifecycleObserverAdapter(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void e(androidx.lifecycle.u_2 owner, androidx.lifecycle.n_2 event) {
        switch (this.variant) {
            case 0:
                AppLockKt.onLifecycleEvent((Context) this.target, owner, event);
                return;
            case 1:
                MonthlyRemindersKt.refreshMonthOnResume((Q.d0_2) this.target, owner, event);
                return;
            default:
                OwnProfileVisibilityKt.onOwnProfileLifecycleEvent((NativeStore) this.target, owner, event);
                return;
        }
    }
}
