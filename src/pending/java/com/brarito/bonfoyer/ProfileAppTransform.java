/*
 * Captures fifteen values at construction and, each time invoke(Object) runs, forwards them with
 * the argument, cast to Profile, to BonFoyerAppKt.matchesListScreen, returning whatever that call
 * returns. There is no branching: an instance always makes the same call, and only the Profile
 * argument varies between invocations. All fields are final, so different captured values need a
 * new instance.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Profile;

import java.util.List;
import java.util.Set;

public final class ProfileAppTransform implements b4.c_2 {
    public final NativeStore $config;
    public final Q.d0_2 $configuration$delegate;
    public final Q.d0_2 $context$delegate;
    public final M.k4_2 $countries;
    public final String $handoffManager;
    public final b4.c_2 $imageLoadingScope;
    public final List $items;
    public final String $messageRepository;
    public final Set $outline;
    public final k4.B_2 $scope;
    public final Q.d0_2 $themeLegion$delegate;
    public final Q.d0_2 $threadState$delegate;
    public final Q.a0_2 $time;
    public final String $title;
    public final Q.d0_2 $tone$delegate;

    public ProfileAppTransform(NativeStore nativeStore, List list, b4.c_2 transform, k4.B_2 coroutineScope, Set set,
            String str, Q.d0_2 state, Q.d0_2 state2, Q.d0_2 state3, Q.d0_2 state4, M.k4_2 chatState, String str2,
            String str3, Q.a0_2 intState, Q.d0_2 state5) {
        this.$config = nativeStore;
        this.$items = list;
        this.$imageLoadingScope = transform;
        this.$scope = coroutineScope;
        this.$outline = set;
        this.$title = str;
        this.$context$delegate = state;
        this.$threadState$delegate = state2;
        this.$tone$delegate = state3;
        this.$themeLegion$delegate = state4;
        this.$countries = chatState;
        this.$handoffManager = str2;
        this.$messageRepository = str3;
        this.$time = intState;
        this.$configuration$delegate = state5;
    }

    @Override // b4.c_2
    public final Object invoke(Object obj) {
        // A non-Profile argument throws ClassCastException here, before any captured value is
        // used; null passes the cast and is handed on as is.
        Profile it = (Profile) obj;
        Q.a0_2 time = this.$time;
        // The Profile goes last, after the captured values, which keep constructor order.
        return BonFoyerAppKt.matchesListScreen(this.$config, this.$items, this.$imageLoadingScope, this.$scope, this.$outline, this.$title, this.$context$delegate, this.$threadState$delegate, this.$tone$delegate, this.$themeLegion$delegate, this.$countries, this.$handoffManager, this.$messageRepository, time, this.$configuration$delegate, it);
    }
}
