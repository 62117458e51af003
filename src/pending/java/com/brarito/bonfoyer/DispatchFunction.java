/*
 * Captures one string and a mode chosen by the caller. When invoked with one argument, it casts
 * that argument and passes it together with the string to one of five functions. Modes 0 to 3 have
 * their own cases, and any other value reaches ServerSocial.report2. The argument must therefore
 * be a String, an I0.x_2 or a z0.p_2 as the mode requires, or the cast throws.
 */
package com.brarito.bonfoyer;

/** Passes the captured string and the argument to one of five handlers. */
public final class DispatchFunction implements b4.c_2 {
    public final int mode;
    public final String value;

    public DispatchFunction(String value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Object invoke(Object arg) {
        String value = this.value;
        switch (this.mode) {
            case 0: {
                String input = (String) arg;
                return ProfileScreensKt$IdentityProfileScreen$3.combineKey(value, input);
            }
            case 1: {
                I0.x_2 event = (I0.x_2) arg;
                return AiAdvisorScreenKt.onAdvisorEvent(value, event);
            }
            case 2: {
                z0.p_2 target = (z0.p_2) arg;
                return CoachKt.recordCoachTarget(value, target);
            }
            case 3: {
                String input = (String) arg;
                return NativeStore.isSameEntry(value, input);
            }
            default: {
                String input = (String) arg;
                return ServerSocial.report2(value, input);
            }
        }
    }
}
