/*
 * One-argument function that takes a g4.b_2 and forwards it, with two captured Q.Z_2 values, to
 * one of two handlers. Selector 0 uses onAgeRangeChanged on the discover screen; any other
 * selector uses onRangeChanged on the profile preferences form.
 */
package com.brarito.bonfoyer;

import g4.b_2;

public final class ResultConsumer implements b4.c_2 {
    public final int selector;
    public final Q.Z_2 first;
    public final Q.Z_2 second;

    public ResultConsumer(Q.Z_2 first, Q.Z_2 second, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        int selector = this.selector;
        // The cast happens before the switch, so a value of any other type throws for every
        // selector.
        b_2 result = (b_2) value;
        switch (selector) {
            case 0:
                return DiscoverScreensKt$DiscoverScreen$27$9$3$1$2$2.onAgeRangeChanged(this.first, this.second, result);
            default:
                return ProfileScreensKt$PreferencesProfileForm$1$1.onRangeChanged(this.first, this.second, result);
        }
    }
}
