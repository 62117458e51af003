/*
 * Captures thirteen values and replays them on invoke(Object) as one of two calls, with the
 * argument appended last. The Profile-first constructor sets id 0 and treats the argument as a
 * String for openConversationWithProfile. The all-String constructor sets id 1 and treats the
 * argument as a Profile for matchesProfileFilters. The seven Object fields hold different types
 * per branch, and invoke casts each back to what its branch expects, so a mismatch throws
 * ClassCastException.
 */
package com.brarito.bonfoyer;

import android.view.View;

import com.brarito.bonfoyer.data.Profile;

import java.util.List;
import java.util.Set;

public final class ProfileTransform implements b4.c_2 {
    public final int $r8$classId;
    /**
     * In branch 1, profile, store, list, session and onAction each hold a String and view holds a
     * Set, whatever their names suggest.
     */
    public final Object list;
    public final Object onAction;
    public final Object store;
    public final Object view;
    public final Object profile;
    public final Object session;
    public final Object state;
    /**
     * Declared Q.d0_2, but holds a Q.a0_2 in branch 0 and a Q.Z_2 in branch 1; state likewise
     * holds a k4.B_2 in branch 0 and a Q.Z_2 in branch 1.
     */
    public final Q.d0_2 firstState;
    public final Q.d0_2 secondState;
    public final Q.d0_2 thirdState;
    public final Q.d0_2 fourthState;
    public final Q.d0_2 fifthState;
    public final Q.d0_2 sixthState;

    public ProfileTransform(Profile profile, NativeStore nativeStore, List list, a0.w_2 appScope, b4.c_2 transform, View view, k4.B_2 coroutineScope, Q.a0_2 mutableIntState, Q.d0_2 mutableState, Q.d0_2 mutableState2, Q.d0_2 mutableState3, Q.d0_2 mutableState4, Q.d0_2 mutableState5) {
        this.$r8$classId = 0;
        this.profile = profile;
        this.store = nativeStore;
        this.list = list;
        this.session = appScope;
        this.onAction = transform;
        this.view = view;
        this.state = coroutineScope;
        this.firstState = mutableIntState;
        this.secondState = mutableState;
        this.thirdState = mutableState2;
        this.fourthState = mutableState3;
        this.fifthState = mutableState4;
        this.sixthState = mutableState5;
    }

    @Override // b4.c_2
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                String message = (String) obj;
                return BonFoyerAppKt.openConversationWithProfile((Profile) this.profile, (NativeStore) this.store, (List) this.list, (a0.w_2) this.session, (b4.c_2) this.onAction, (View) this.view, (k4.B_2) this.state, (Q.a0_2) this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState, this.sixthState, message);
            default:
                Profile it = (Profile) obj;
                return DiscoverScreensKt.matchesProfileFilters((String) this.profile, (String) this.store, (String) this.list, (String) this.session, (String) this.onAction, (Set) this.view, this.secondState, this.thirdState, (Q.Z_2) this.state, (Q.Z_2) this.firstState, this.fourthState, this.fifthState, this.sixthState, it);
        }
    }

    public ProfileTransform(String str, String str2, String str3, String str4, String str5, Set set, Q.d0_2 mutableState, Q.d0_2 mutableState2, Q.Z_2 callbacks, Q.Z_2 callbacks2, Q.d0_2 mutableState3, Q.d0_2 mutableState4, Q.d0_2 mutableState5) {
        this.$r8$classId = 1;
        this.profile = str;
        this.store = str2;
        this.list = str3;
        this.session = str4;
        this.onAction = str5;
        this.view = set;
        this.secondState = mutableState;
        this.thirdState = mutableState2;
        // The first Q.Z_2 goes into state and the second into firstState, and
        // matchesProfileFilters receives them in that order, after secondState and thirdState.
        this.state = callbacks;
        this.firstState = callbacks2;
        this.fourthState = mutableState3;
        this.fifthState = mutableState4;
        this.sixthState = mutableState5;
    }
}
