/*
 * Captures one string and three Q.d0_2 values. When invoked with no arguments, it passes them to
 * one of two registration-screen functions chosen by mode: mode 0 calls selectCity, and every
 * other value calls onEmailInputChanged.
 */
package com.brarito.bonfoyer;

/** Runs one of two registration-screen callbacks with the captured value and states. */
public final class RegistrationAction implements b4.a_2 {
    public final int mode;
    public final String value;
    public final Q.d0_2 firstState;
    public final Q.d0_2 secondState;
    public final Q.d0_2 thirdState;

    public RegistrationAction(String value, Q.d0_2 firstState, Q.d0_2 secondState, Q.d0_2 thirdState, int mode) {
        this.mode = mode;
        this.value = value;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override
    public final Object invoke() {
        String value = this.value;
        switch (this.mode) {
            case 0:
                // Both branches take the three states first and the string last, the reverse of
                // the constructor's order.
                return AuthScreensKt$RegistrationScreen$18$2$1$3$2$1$9$4.selectCity(this.firstState, this.secondState, this.thirdState, value);
            default:
                return AuthScreensKt$RegistrationScreen$9$3.onEmailInputChanged(this.firstState, this.secondState, this.thirdState, value);
        }
    }
}
