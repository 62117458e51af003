/*
 * Captures seventeen values when built. On each invoke(), it hands them in constructor order to
 * BonFoyerAppKt$BonFoyerAppContent$48$12$1.handleConversationEvent, followed by the two call
 * arguments as a String and a Long. There is no variant, so the class is a fixed bundle of context
 * for that single method, and its fields never change after construction.
 */
package com.brarito.bonfoyer;

import android.view.View;

import com.brarito.bonfoyer.data.Conversation;

import java.util.Set;

public final class ConversationChangeHandler implements b4.e_2 {

    public final Conversation conversation;
    public final NativeStore nativeStore;
    public final Set firstSet;
    public final a0.w_2 firstEntries;
    public final boolean firstFlag;
    public final Set secondSet;
    public final boolean secondFlag;
    public final String firstText;
    public final View view;
    public final Q.d0_2 firstState;
    public final Q.d0_2 secondState;
    public final k4.B_2 scope;
    public final Q.d0_2 thirdState;
    public final M.k4_2 componentState;
    public final String secondText;
    public final Q.d0_2 fourthState;
    public final a0.w_2 secondEntries;

    /**
     * Parameter order here must match the field order used in invoke(). Several values share a
     * type: the two Sets, the two Strings, the two a0.w_2 entries and the four Q.d0_2 values.
     * Swapping two of the same type would still compile and send the value to the wrong parameter.
     */
    public ConversationChangeHandler(Conversation conversation, NativeStore nativeStore, Set set, a0.w_2 entries, boolean z, Set set2, boolean z2, String str, View view, Q.d0_2 mutableState, Q.d0_2 mutableState2, k4.B_2 scope, Q.d0_2 mutableState3, M.k4_2 componentState, String str2, Q.d0_2 mutableState4, a0.w_2 entries2) {
        this.conversation = conversation;
        this.nativeStore = nativeStore;
        this.firstSet = set;
        this.firstEntries = entries;
        this.firstFlag = z;
        this.secondSet = set2;
        this.secondFlag = z2;
        this.firstText = str;
        this.view = view;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.scope = scope;
        this.thirdState = mutableState3;
        this.componentState = componentState;
        this.secondText = str2;
        this.fourthState = mutableState4;
        this.secondEntries = entries2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        // The Long is cast but not unboxed, so a null second argument reaches the handler as null
        // instead of throwing here.
        return BonFoyerAppKt$BonFoyerAppContent$48$12$1.handleConversationEvent(this.conversation, this.nativeStore, this.firstSet, this.firstEntries, this.firstFlag, this.secondSet, this.secondFlag, this.firstText, this.view, this.firstState, this.secondState, this.scope, this.thirdState, this.componentState, this.secondText, this.fourthState, this.secondEntries, str, (Long) obj2);
    }
}
