/*
 * One-argument function over three captured Q.d0_2 values. Selector 0 treats the argument as a
 * String and forwards it to AdminScreensKt$AdminReleases$2$1.onUrlChanged. Every other selector
 * treats it as a z0.p_2 and calls ProfileScreensKt.myProfileLayout. A value of the wrong type for
 * the selector throws ClassCastException.
 */
package com.brarito.bonfoyer;

public final class ProfileFormFunction implements b4.c_2 {
    public final int selector;
    public final Q.d0_2 first;
    public final Q.d0_2 second;
    public final Q.d0_2 third;

    public ProfileFormFunction(Q.d0_2 first, Q.d0_2 second, Q.d0_2 third, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.selector) {
            case 0:
                String value2 = (String) value;
                return AdminScreensKt$AdminReleases$2$1.onUrlChanged(this.first, this.second, this.third, value2);
            default:
                z0.p_2 pointerHelper = (z0.p_2) value;
                return ProfileScreensKt.myProfileLayout(this.first, this.second, this.third, pointerHelper);
        }
    }
}
