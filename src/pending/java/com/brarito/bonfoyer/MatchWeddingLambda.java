/*
 * Chooses between two screen calls using a mode set by its constructor. Mode 0 captures a store, a
 * profile, a list, a handler, two actions and an untyped value for matchSheetRecompose. Mode 1
 * captures five strings, an action and a handler for weddingPanel. The slots first to fifth are
 * untyped and cast back on invoke, which appends the two invoke arguments after both masks.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Profile;

import java.util.List;

/** matchSheetRecompose(...) / weddingPanel(...) */
public final class MatchWeddingLambda implements b4.e_2 {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final b4.c_2 handler;
    public final b4.a_2 action;
    /**
     * Holds the second action in mode 0 and the fourth string in mode 1.
     */
    public final Object fourth;
    /**
     * In mode 0 this value is passed on uncast as an Object, so matchSheetRecompose receives
     * whatever type the caller stored.
     */
    public final Object fifth;
    public final int firstMask;
    public final int secondMask;

    public MatchWeddingLambda(NativeStore dataStore, Profile profile, List list, b4.c_2 handler, b4.a_2 action, b4.a_2 secondAction, Object value, int firstMask, int secondMask) {
        this.mode = 0;
        this.first = dataStore;
        this.second = profile;
        this.third = list;
        this.handler = handler;
        this.action = action;
        this.fourth = secondAction;
        this.fifth = value;
        this.firstMask = firstMask;
        this.secondMask = secondMask;
    }

    public MatchWeddingLambda(String firstText, String secondText, String thirdText, b4.a_2 action, String fourthText, String fifthText, b4.c_2 handler, int firstMask, int secondMask) {
        this.mode = 1;
        this.first = firstText;
        this.second = secondText;
        this.third = thirdText;
        this.action = action;
        this.fourth = fourthText;
        this.fifth = fifthText;
        this.handler = handler;
        this.firstMask = firstMask;
        this.secondMask = secondMask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                Q.m_2 composer = (Q.m_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return MatchesKt.matchSheetRecompose((NativeStore) this.first, (Profile) this.second, (List) this.third, this.handler, this.action, (b4.a_2) this.fourth, this.fifth, this.firstMask, this.secondMask, composer, changed);
            }
            // Any mode other than 0 takes this branch; only the second constructor sets such a
            // mode, namely 1.
            default: {
                Q.m_2 composer = (Q.m_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return WeddingKt.weddingPanel((String) this.first, (String) this.second, (String) this.third, this.action, (String) this.fourth, (String) this.fifth, this.handler, this.firstMask, this.secondMask, composer, changed);
            }
        }
    }
}
