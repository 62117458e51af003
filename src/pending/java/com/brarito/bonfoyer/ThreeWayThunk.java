/*
 * Zero-argument callback that passes the same three captured values, always in owner, action,
 * state order, to createRequestAction when caseIndex is 0, to pickSelectedAndFinish when it is 1,
 * and to selectLanguageAndDismiss for any other value.
 */
package com.brarito.bonfoyer;

public final class ThreeWayThunk implements b4.a_2 {
    public final int caseIndex;
    public final Q.d0_2 state;
    public final b4.c_2 owner;
    public final b4.a_2 action;

    public ThreeWayThunk(b4.c_2 owner, b4.a_2 action, Q.d0_2 state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            default: {
                return WelcomeScreenKt.selectLanguageAndDismiss(this.owner, this.action, this.state);
            }
            case 0: {
                return ChatScreenKt$ChatScreen$44.createRequestAction(this.owner, this.action, this.state);
            }
            // Case 1 leaves the switch to reach the final return.
            case 1: 
        }
        return WelcomeScreenKt$LanguagePickerSheet$2.pickSelectedAndFinish(this.owner, this.action, this.state);
    }
}
