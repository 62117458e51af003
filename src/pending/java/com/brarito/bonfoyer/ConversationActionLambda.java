/*
 * Runs one of two actions for a stored conversation: onMenuReport when caseIndex is 0, and
 * onSheetDismiss otherwise.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Conversation;

public final class ConversationActionLambda implements H3.a_2 {
    public final int caseIndex;
    public final Conversation conversation;
    public final Q.b0_2 callback;
    public final Q.b0_2 stateHolder;

    /**
     * Unlike ConversationListLambda, the callback here is a Q.b0_2, and the helpers take the
     * conversation first, then the callback, then the state holder.
     */
    public ConversationActionLambda(Conversation conversation, Q.b0_2 callback, Q.b0_2 stateHolder, int caseIndex) {
        this.caseIndex = caseIndex;
        this.conversation = conversation;
        this.callback = callback;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        final int i = this.caseIndex;
        switch (i) {
            case 0: {
                Q.b0_2 state = this.stateHolder;
                return MessagesScreenKt$ConversationList$9$2.onMenuReport(conversation, callback, state);
            }
            default: {
                Q.b0_2 state = this.stateHolder;
                return MessagesScreenKt$MessagesScreen$4$4.onSheetDismiss(conversation, callback, state);
            }
        }
    }
}
