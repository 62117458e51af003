/*
 * Captures the arguments of one of two deferred account actions and replays them on invoke, which
 * takes no call-time input. The constructor used sets kind. Several fields are typed Object, so
 * each branch of invoke casts them back to the types its constructor stored. Kind 0 runs
 * runAccountAction and every other kind runs openMainPage.
 */
package com.brarito.bonfoyer;

import android.app.Activity;
import android.content.Context;

import com.brarito.bonfoyer.data.MainPage;

import org.json.JSONObject;

public final class AccountActionLambda implements b4.a_2 {
    public final int kind;
    /**
     * The Object-typed fields are shared slots whose names fit only kind 1. Under kind 0,
     * onNavigate holds a JSONObject, mainPage a Context, onSelect a ServerAuth, activity a
     * NativeStore and stateNine a k4.B_2.
     */
    public final Object onNavigate;
    public final Object mainPage;
    public final Object onSelect;
    public final Object activity;
    public final String key;
    public final Q.d0_2 stateOne;
    public final Q.d0_2 stateTwo;
    public final Q.d0_2 stateThree;
    public final Q.d0_2 stateFour;
    public final Q.d0_2 stateFive;
    public final Q.d0_2 stateSix;
    public final Q.d0_2 stateSeven;
    public final Q.d0_2 stateEight;
    public final Object stateNine;
/**
 * Argument order differs from field order here: json, context, serverAuth and store go into
 * onNavigate, mainPage, onSelect and activity, and scope goes into stateNine before stateEight is
 * set.
 */
public AccountActionLambda(String key, Q.d0_2 stateOne, JSONObject json, Context context, ServerAuth serverAuth, NativeStore store, Q.d0_2 stateTwo, Q.d0_2 stateThree, Q.d0_2 stateFour, Q.d0_2 stateFive, Q.d0_2 stateSix, Q.d0_2 stateSeven, k4.B_2 scope, Q.d0_2 stateEight) {
    kind = 0;
    this.key = key;
    this.stateOne = stateOne;
    onNavigate = json;
    mainPage = context;
    onSelect = serverAuth;
    activity = store;
    this.stateTwo = stateTwo;
    this.stateThree = stateThree;
    this.stateFour = stateFour;
    this.stateFive = stateFive;
    this.stateSix = stateSix;
    this.stateSeven = stateSeven;
    stateNine = scope;
    this.stateEight = stateEight;
}

public AccountActionLambda(b4.a_2 onNavigate, MainPage mainPage, b4.c_2 onSelect, Activity activity, String key, Q.d0_2 stateOne, Q.d0_2 stateTwo, Q.d0_2 stateThree, Q.d0_2 stateFour, Q.d0_2 stateFive, Q.d0_2 stateSix, Q.d0_2 stateSeven, Q.d0_2 stateEight, Q.d0_2 stateNine) {
    kind = 1;
    this.onNavigate = onNavigate;
    this.mainPage = mainPage;
    this.onSelect = onSelect;
    this.activity = activity;
    this.key = key;
    this.stateOne = stateOne;
    this.stateTwo = stateTwo;
    this.stateThree = stateThree;
    this.stateFour = stateFour;
    this.stateFive = stateFive;
    this.stateSix = stateSix;
    this.stateSeven = stateSeven;
    this.stateEight = stateEight;
    this.stateNine = stateNine;
}

@Override
public final Object invoke() {
    int kind = this.kind;
    Q.d0_2 stateSix = this.stateSix;
    Q.d0_2 stateSeven = this.stateSeven;
    switch (kind) {
                case 0:
                    // These casts must match what the kind 0 constructor stored; changing a slot's
                    // contents there without changing this line raises ClassCastException on
                    // invoke.
                    return ServerAccountGateKt$ServerAccountGate$23$19$2.runAccountAction(key, stateOne, (JSONObject) onNavigate, (Context) mainPage, (ServerAuth) onSelect, (NativeStore) activity, stateTwo, stateThree, stateFour, stateFive, stateSix, stateSeven, (k4.B_2) stateNine, stateEight);
                default:
                    return BonFoyerAppKt.openMainPage((b4.a_2) onNavigate, (MainPage) mainPage, (b4.c_2) onSelect, (Activity) activity, key, stateOne, stateTwo, stateThree, stateFour, stateFive, stateSix, stateSeven, stateEight, (Q.d0_2) stateNine);
            }
}
}
