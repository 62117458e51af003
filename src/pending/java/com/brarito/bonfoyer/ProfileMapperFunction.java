/*
 * Captures fifteen pieces of app state when it is built and, for each Profile it receives, calls
 * BonFoyerAppKt.e0 with all of them plus that profile as the last argument. There is no variant,
 * so the call is always the same. The holders, list and set are kept by reference, so e0 sees
 * their values at call time, not at construction. Repeated calls with different profiles share the
 * same captured objects.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Profile;

import java.util.List;
import java.util.Set;

/** Forwards a selected profile, together with the captured app state, to the app content handler. */
public final class ProfileMapperFunction implements H3.c_2 {
    public final NativeStore store;
    public final List items;
    public final H3.c_2 callback;
    public final Q3.B_2 scope;
    public final Set selection;
    public final String text;
    public final Q.b0_2 firstState;
    public final Q.b0_2 secondState;
    public final Q.b0_2 thirdState;
    public final Q.b0_2 fourthState;
    public final M.k4 holder;
    public final String secondText;
    public final String thirdText;
    public final Q.Y_2 intState;
    public final Q.b0_2 fifthState;

    /**
     * The constructor's parameter order is the same as e0's argument order, with the profile
     * appended, so adding a parameter means changing both in step.
     */
    public ProfileMapperFunction(NativeStore nativeStore, List list, H3.c_2 function1, Q3.B_2 scope, Set set, String str, Q.b0_2 mutableState, Q.b0_2 mutableState2, Q.b0_2 mutableState3, Q.b0_2 mutableState4, M.k4 holder, String str2, String str3, Q.Y_2 intState, Q.b0_2 mutableState5) {
        this.store = nativeStore;
        this.items = list;
        this.callback = function1;
        this.scope = scope;
        this.selection = set;
        this.text = str;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.fourthState = mutableState4;
        this.holder = holder;
        this.secondText = str2;
        this.thirdText = str3;
        this.intState = intState;
        this.fifthState = mutableState5;
    }

    @Override
    public final Object invoke(Object value) {
        // A non-Profile input throws ClassCastException here, before e0 runs; a null passes the
        // cast.
        Profile profile = (Profile)value;
        Set set = this.selection;
        String str = this.thirdText;
        Q.Y_2 state = this.intState;
        // The local copies of selection, thirdText and intState are passed in the same slots as
        // the fields, so they change nothing about the call.
        return BonFoyerAppKt.e0(this.store, this.items, this.callback, this.scope, set, this.text, this.firstState, this.secondState, this.thirdState, this.fourthState, this.holder, this.secondText, str, state, this.fifthState, profile);
    }
}
