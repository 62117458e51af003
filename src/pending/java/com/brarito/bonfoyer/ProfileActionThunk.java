/*
 * Stores a flag and two actions. On invoke(), it forwards them to one of three ProfileScreensKt
 * methods chosen by variant, always in the order flag, firstAction, secondAction.
 */
package com.brarito.bonfoyer;

public final class ProfileActionThunk implements b4.a_2 {

    // Chooses which call invoke() makes.
    public final int variant;
    public final boolean flag;
    public final b4.a_2 firstAction;
    public final b4.a_2 secondAction;

    /**
     * The variant is the last constructor argument. The two thunks fill firstAction and
     * secondAction in the order given.
     */
    public ProfileActionThunk(boolean z, b4.a_2 thunk, b4.a_2 thunk2, int i) {
        this.variant = i;
        this.flag = z;
        this.firstAction = thunk;
        this.secondAction = thunk2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                boolean z = this.flag;
                b4.a_2 thunk = this.secondAction;
                return ProfileScreensKt.ProfileNavigationButtons2(z, this.firstAction, thunk);
            case 1:
                boolean z2 = this.flag;
                b4.a_2 thunk2 = this.secondAction;
                return ProfileScreensKt.handleProfileFlagAction(z2, this.firstAction, thunk2);
            // Every variant other than 0 and 1 runs handleProfileFlagChoice.
            default:
                boolean z3 = this.flag;
                b4.a_2 thunk3 = this.secondAction;
                return ProfileScreensKt.handleProfileFlagChoice(z3, this.firstAction, thunk3);
        }
    }
}
