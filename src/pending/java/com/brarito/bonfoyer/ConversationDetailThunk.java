/*
 * Bundles a conversation, a store, a callback and five Q.d0_2 values so that a no-argument invoke
 * can run either startCall or deleteConversation with them.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Conversation;

public final class ConversationDetailThunk implements b4.a_2 {
    // Selects which conversation action this lambda forwards to.
    public final int kind;
    public final Conversation conversation;
    public final NativeStore store;
    public final b4.c_2 callback;
    public final Q.d0_2 state;
    public final Q.d0_2 state2;
    public final Q.d0_2 state3;
    public final Q.d0_2 state4;
    public final Q.d0_2 state5;

    /**
     * All nine parameters are stored as given; kind comes last here and is not forwarded to either
     * target.
     */
    public ConversationDetailThunk(Conversation conversation, NativeStore store, b4.c_2 callback, Q.d0_2 state, Q.d0_2 state2, Q.d0_2 state3,
            Q.d0_2 state4, Q.d0_2 state5, int kind) {
        this.kind = kind;
        this.conversation = conversation;
        this.store = store;
        this.callback = callback;
        this.state = state;
        this.state2 = state2;
        this.state3 = state3;
        this.state4 = state4;
        this.state5 = state5;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 starts a call. Any other value, such as 1 or 7, deletes the conversation, so
        // an unexpected kind lands on the delete path. Both targets receive the eight values in
        // the same order.
        switch (this.kind) {
            case 0:
                return BonFoyerAppKt$BonFoyerAppContent$48$12$1.startCall(this.conversation, this.store, this.callback, this.state, this.state2, this.state3, this.state4, this.state5);
            default:
                return BonFoyerAppKt$BonFoyerAppContent$48$12$1.deleteConversation(this.conversation, this.store, this.callback, this.state, this.state2, this.state3, this.state4, this.state5);
        }
    }
}
