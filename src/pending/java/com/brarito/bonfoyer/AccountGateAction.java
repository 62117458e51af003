/*
 * Defers one of two account-related calls until its no-argument invoke runs. The first constructor
 * sets mode 0 and captures a NativeStore, a Profile, two handlers and eight Q.d0_2 values for
 * onExclusiveProfileClick. The second sets mode 1 and captures a ServerAuth, a string, the same
 * eight state slots, a k4.B_2 and a Context for onAccountVerified. The untyped slots service,
 * subject, handler and extra are shared between the modes and cast back on invoke, so their
 * contents must come from the matching constructor.
 */
package com.brarito.bonfoyer;

import android.content.Context;

import com.brarito.bonfoyer.data.Profile;

/** onExclusiveProfileClick(...) / onAccountVerified(...) */
public final class AccountGateAction implements b4.a_2 {
    public final int mode;
    public final Object service;
    public final Object subject;
    /**
     * Holds the first handler in mode 0 but the k4.B_2 scope in mode 1; extra likewise holds the
     * second handler or the Context.
     */
    public final Object handler;
    public final Object extra;
    public final Q.d0_2 firstState;
    public final Q.d0_2 secondState;
    public final Q.d0_2 thirdState;
    public final Q.d0_2 fourthState;
    public final Q.d0_2 fifthState;
    public final Q.d0_2 sixthState;
    public final Q.d0_2 seventhState;
    public final Q.d0_2 eighthState;

    public AccountGateAction(NativeStore dataStore, Profile profile, b4.c_2 firstHandler, b4.c_2 secondHandler, Q.d0_2 firstState, Q.d0_2 secondState, Q.d0_2 thirdState, Q.d0_2 fourthState, Q.d0_2 fifthState, Q.d0_2 sixthState, Q.d0_2 seventhState, Q.d0_2 eighthState) {
        this.mode = 0;
        this.service = dataStore;
        this.subject = profile;
        this.handler = firstHandler;
        this.extra = secondHandler;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
        this.seventhState = seventhState;
        this.eighthState = eighthState;
    }

    /**
     * In this constructor the eighth state follows the scope argument. Invoke keeps that order
     * when calling onAccountVerified: seven states, then scope, then the eighth state, then
     * context.
     */
    public AccountGateAction(ServerAuth auth, String value, Q.d0_2 firstState, Q.d0_2 secondState, Q.d0_2 thirdState, Q.d0_2 fourthState, Q.d0_2 fifthState, Q.d0_2 sixthState, Q.d0_2 seventhState, k4.B_2 scope, Q.d0_2 eighthState, Context context) {
        this.mode = 1;
        this.service = auth;
        this.subject = value;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
        this.seventhState = seventhState;
        this.handler = scope;
        this.eighthState = eighthState;
        this.extra = context;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // Mode 0 copies every field into a local before the call; the values and their
                // order are the same as passing the fields directly.
                NativeStore dataStore = (NativeStore) this.service;
                Profile profile = (Profile) this.subject;
                b4.c_2 firstHandler = (b4.c_2) this.handler;
                b4.c_2 secondHandler = (b4.c_2) this.extra;
                Q.d0_2 firstState = this.firstState;
                Q.d0_2 secondState = this.secondState;
                Q.d0_2 thirdState = this.thirdState;
                Q.d0_2 fourthState = this.fourthState;
                Q.d0_2 fifthState = this.fifthState;
                Q.d0_2 sixthState = this.sixthState;
                Q.d0_2 seventhState = this.seventhState;
                Q.d0_2 eighthState = this.eighthState;
                return BonFoyerAppKt$BonFoyerAppContent$48$16$1.onExclusiveProfileClick(dataStore, profile, firstHandler, secondHandler, firstState, secondState, thirdState, fourthState, fifthState, sixthState, seventhState, eighthState);
            }
            default:
                return ServerAccountGateKt.onAccountVerified((ServerAuth) this.service, (String) this.subject, this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState, this.sixthState, this.seventhState, (k4.B_2) this.handler, this.eighthState, (Context) this.extra);
        }
    }
}
