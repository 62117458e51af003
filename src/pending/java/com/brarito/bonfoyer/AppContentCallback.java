/*
 * Adapts a one-argument callback to chat text handlers or to discover page content, based on kind.
 * Its Object fields are reinterpreted per branch: for kinds 0 and 1 they hold a Conversation, a
 * session id String and Q.d0_2 states, while the default branch reads the same slots as entirely
 * different types. Callers must therefore pair each kind with the matching set of objects.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Conversation;
import com.brarito.bonfoyer.data.MainPage;

public final class AppContentCallback implements b4.c_2 {
    public final int kind;
    public final NativeStore store;
    public final Object conversation;
    public final Object sessionId;
    public final Object first;
    public final Object second;
    public final Q.d0_2 third;
    public final Q.d0_2 fourth;
    public final Q.d0_2 fifth;

    public AppContentCallback(NativeStore store, String sessionId,
                              Conversation conversation, Q.d0_2 first, Q.d0_2 second,
                              Q.d0_2 third, Q.d0_2 fourth, Q.d0_2 fifth) {
        // This constructor always sets kind 1, so instances built through it only ever reach
        // onChatTextSubmitted.
        this.kind = 1;
        this.store = store;
        this.conversation = conversation;
        this.sessionId = sessionId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * General constructor: kind is supplied, and the Object slots must hold whatever types the
     * chosen branch casts them to, otherwise invoke throws ClassCastException.
     */
    public AppContentCallback(Object conversation, NativeStore store, Object sessionId,
                              Object first, Object second, Q.d0_2 third,
                              Q.d0_2 fourth, Q.d0_2 fifth, int kind) {
        this.kind = kind;
        this.store = store;
        this.conversation = conversation;
        this.sessionId = sessionId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Kinds 0 and 1 pass the same captured values in the same order with the text last,
            // differing only in the handler called.
            case 0: {
                String text = (String) obj;
                Q.d0_2 isRecordingVideo = this.third;
                Q.d0_2 videoRecordSecs = this.fourth;
                Conversation conversation = (Conversation) this.conversation;
                return BonFoyerAppKt$BonFoyerAppContent$48$12$1.onChatTextEntered(
                        store, conversation, (String) this.sessionId,
                        (Q.d0_2) this.first, (Q.d0_2) this.second,
                        isRecordingVideo, videoRecordSecs, this.fifth, text);
            }
            case 1: {
                String text = (String) obj;
                Q.d0_2 isRecordingVideo = this.third;
                Q.d0_2 videoRecordSecs = this.fourth;
                return BonFoyerAppKt$BonFoyerAppContent$48$12$1.onChatTextSubmitted(
                        store, (Conversation) this.conversation, (String) this.sessionId,
                        (Q.d0_2) this.first, (Q.d0_2) this.second,
                        isRecordingVideo, videoRecordSecs, this.fifth, text);
            }
            // Any kind besides 0 and 1 lands here and recasts the slots: conversation as a0.w_2,
            // sessionId as k4.B_2, first as v.F_2, second as DiscoverChromeState, and third to
            // fifth as Q.a0_2.
            default: {
                MainPage mainPage = (MainPage) obj;
                Q.a0_2 incomingLikesCount = (Q.a0_2) this.third;
                Q.a0_2 homeBadgeCount = (Q.a0_2) this.fourth;
                return BonFoyerAppKt.discoverPageContent(
                        (a0.w_2) this.conversation, store,
                        (k4.B_2) this.sessionId, (v.F_2) this.first,
                        (DiscoverChromeState) this.second, incomingLikesCount, homeBadgeCount,
                        (Q.a0_2) this.fifth, mainPage);
            }
        }
    }
}
