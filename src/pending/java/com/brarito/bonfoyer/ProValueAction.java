/*
 * Captures a handler, a string option and one Q.d0_2. When invoked with no arguments, it passes
 * them to one of three selection callbacks chosen by mode. All three branches receive the same
 * three values in the order handler, state, option.
 */
package com.brarito.bonfoyer;

/** onExistingLoginClick(...) / onOptionSelected(...) / selectOptionAndClose(...) */
public final class ProValueAction implements b4.a_2 {
    public final int mode;
    public final b4.c_2 handler;
    public final String option;
    public final Q.d0_2 state;

    public ProValueAction(b4.c_2 handler, String option, Q.d0_2 state, int mode) {
        this.mode = mode;
        this.handler = handler;
        this.option = option;
        this.state = state;
    }

    /**
     * This three-argument constructor always sets mode 1 and takes the state before the option,
     * the reverse of the general constructor.
     */
    public ProValueAction(b4.c_2 handler, Q.d0_2 state, String option) {
        this.mode = 1;
        this.handler = handler;
        this.option = option;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        String option = this.option;
        switch (this.mode) {
            case 0: {
                Q.d0_2 expanded = this.state;
                b4.c_2 action = this.handler;
                return AuthScreensKt$RegistrationScreen$9$2.onExistingLoginClick(action, expanded, option);
            }
            case 1: {
                b4.c_2 action = this.handler;
                Q.d0_2 expanded = this.state;
                return AuthScreensKt$SpacePicker$2$1$2$1$2.onOptionSelected(action, expanded, option);
            }
            // Mode 2, and any other value besides 0 and 1, reaches selectOptionAndClose.
            default: {
                Q.d0_2 expanded = this.state;
                b4.c_2 action = this.handler;
                return ProFormKt$ProValueRow$1$4.selectOptionAndClose(action, expanded, option);
            }
        }
    }
}
