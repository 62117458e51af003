/*
 * Wraps one captured object so that a static handler can run later from anything that accepts a
 * Runnable. Variant 0 casts the object to String, 1 to MainActivity, 2 to U1.f_2, and any other
 * value to Q.a0_2. A target of the wrong type throws ClassCastException only when run is called,
 * not at construction.
 */
package com.brarito.bonfoyer;

// Runnable holding one captured value; the variant selects which method receives it.
public final class DeferredRunnable implements Runnable {

    public final Object target;
    public final int variant;

    public DeferredRunnable(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                BfMessagingService.refreshOnPush((String) this.target);
                return;
            case 1:
                MainActivity.applyRecentsPrivacyDeferred((MainActivity) this.target);
                return;
            case 2:
                MainActivityKt.clearCachedImages((U1.f_2) this.target);
                return;
            default:
                ServerAccountGateKt$ServerAccountGate$15$1$callback$1.bumpNetworkBack((Q.a0_2) this.target);
                return;
        }
    }
}
