/*
 * Packs the arguments for one of six deferred actions into eight shared slots; on invoke it casts
 * them back and calls the matching function. Each of the six constructors fixes kind from 0 to 5
 * by its parameter types alone. Each stores its values in slots whose names often do not describe
 * them, so invoke must cast each slot to exactly the type that constructor stored. Only label
 * holds a String in every kind.
 */
package com.brarito.bonfoyer;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarito.bonfoyer.data.Conversation;
import com.brarito.bonfoyer.data.Profile;

public final class MultiActionLambda implements b4.a_2 {
    public final int kind;
    /**
     * These slots are typed Object because their contents change with kind. For example, store
     * holds a NativeStore for kinds 0, 1, 3 and 4, a b4.f_2 for kind 2 and a b4.a_2 for kind 5.
     */
    public final Object source;
    public final String label;
    public final Object store;
    public final Object action;
    public final Object stateA;
    public final Object stateB;
    public final Object stateC;
    public final Object stateD;
/**
 * Kind 0: scope goes into source, stateC holds a String and stateD holds a Q.b0_2.
 */
public MultiActionLambda(k4.B_2 scope, Q.d0_2 stateA, Q.d0_2 stateB, NativeStore store, String label, String action, String stateC, Q.b0_2 stateD) {
    kind = 0;
    source = scope;
    this.stateA = stateA;
    this.stateB = stateB;
    this.store = store;
    this.label = label;
    this.action = action;
    this.stateC = stateC;
    this.stateD = stateD;
}

/**
 * Kind 1: the Conversation goes into source, and action holds a Q.d0_2 rather than a callback.
 */
public MultiActionLambda(NativeStore store, String label, Conversation conversation, Q.d0_2 stateA, Q.d0_2 stateB, Q.d0_2 action, Q.d0_2 stateC, Q.d0_2 stateD) {
    kind = 1;
    this.store = store;
    this.label = label;
    source = conversation;
    this.stateA = stateA;
    this.stateB = stateB;
    this.action = action;
    this.stateC = stateC;
    this.stateD = stateD;
}

/**
 * Kind 2: source holds the SharedPreferences and store holds the b4.f_2.
 */
public MultiActionLambda(SharedPreferences preferences, String label, b4.f_2 store, b4.a_2 action, Q.d0_2 stateA, Q.d0_2 stateB, Q.d0_2 stateC, Q.d0_2 stateD) {
    kind = 2;
    source = preferences;
    this.label = label;
    this.store = store;
    this.action = action;
    this.stateA = stateA;
    this.stateB = stateB;
    this.stateC = stateC;
    this.stateD = stateD;
}

/**
 * Kind 3: stateC and stateD hold Q.Z_2 values, unlike every other kind.
 */
public MultiActionLambda(NativeStore store, b4.c_2 source, String label, b4.a_2 action, Q.Z_2 stateC, Q.Z_2 stateD, Q.d0_2 stateA, Q.d0_2 stateB) {
    kind = 3;
    this.store = store;
    this.source = source;
    this.label = label;
    this.action = action;
    this.stateC = stateC;
    this.stateD = stateD;
    this.stateA = stateA;
    this.stateB = stateB;
}

/**
 * Kind 4 differs from kind 3 in two ways: action is a String and all four state slots are Q.d0_2.
 * These differences keep the two overloads distinct.
 */
public MultiActionLambda(NativeStore store, b4.c_2 source, String label, String action, Q.d0_2 stateA, Q.d0_2 stateB, Q.d0_2 stateC, Q.d0_2 stateD) {
    kind = 4;
    this.store = store;
    this.source = source;
    this.label = label;
    this.action = action;
    this.stateA = stateA;
    this.stateB = stateB;
    this.stateC = stateC;
    this.stateD = stateD;
}

/**
 * Kind 5: the Context and Profile go into stateA and stateB, the b4.a_2 goes into store, and
 * stateC and stateD hold Strings.
 */
public MultiActionLambda(k4.B_2 scope, Context context, Profile profile, String label, String action, String stateC, b4.a_2 store, String stateD) {
    kind = 5;
    source = scope;
    stateA = context;
    stateB = profile;
    this.label = label;
    this.action = action;
    this.stateC = stateC;
    this.store = store;
    this.stateD = stateD;
}

@Override
public final Object invoke() {
    // The default branch assumes the kind 5 layout. Since only these constructors set kind, to
    // values 0 through 5, that branch runs for kind 5 alone.
    switch (kind) {
                case 0: {
                    String label = this.label;
                    String action = (String) this.action;
                    return AccountSectionKt$AccountSettingsScreen$13.confirmDeleteCode((k4.B_2) source, (Q.d0_2) stateA, (Q.d0_2) stateB, (NativeStore) store, label, action, (String) stateC, (Q.b0_2) stateD);
                }
                case 1: {
                    Q.d0_2 stateB = (Q.d0_2) this.stateB;
                    Q.d0_2 action = (Q.d0_2) this.action;
                    return BonFoyerAppKt$BonFoyerAppContent$48$12$1.openConversation((NativeStore) store, label, (Conversation) source, (Q.d0_2) stateA, stateB, action, (Q.d0_2) stateC, (Q.d0_2) stateD);
                }
                case 2: {
                    Q.d0_2 stateA = (Q.d0_2) this.stateA;
                    Q.d0_2 stateB = (Q.d0_2) this.stateB;
                    return ChatScreenKt$ChatScreen$60.runLambda((SharedPreferences) source, label, (b4.f_2) store, (b4.a_2) action, stateA, stateB, (Q.d0_2) stateC, (Q.d0_2) stateD);
                }
                case 3: {
                    Q.Z_2 stateC = (Q.Z_2) this.stateC;
                    Q.Z_2 stateD = (Q.Z_2) this.stateD;
                    return ProfileScreensKt$PreferencesProfileForm$1.savePreferences((NativeStore) store, (b4.c_2) source, label, (b4.a_2) action, stateC, stateD, (Q.d0_2) stateA, (Q.d0_2) stateB);
                }
                case 4: {
                    Q.d0_2 stateA = (Q.d0_2) this.stateA;
                    Q.d0_2 stateB = (Q.d0_2) this.stateB;
                    return SettingsScreensKt$SafetyScreen$3.submitReport((NativeStore) store, (b4.c_2) source, label, (String) action, stateA, stateB, (Q.d0_2) stateC, (Q.d0_2) stateD);
                }
                default: {
                    String label = this.label;
                    String action = (String) this.action;
                    String stateC = (String) this.stateC;
                    return ProfileScreensKt.profileFullScreen((k4.B_2) source, (Context) stateA, (Profile) stateB, label, action, stateC, (b4.a_2) store, (String) stateD);
                }
            }
}
}
