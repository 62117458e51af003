/*
 * Ties a conversation, a callback and a Q.b0_2 to one of six conversation actions, run when
 * invoke() is called with no arguments. Cases 0 to 4 cover a click and the pin, mute, archive and
 * delete menu entries, and any other caseIndex goes to onSheetAction. Every case passes the same
 * three values: callback first, conversation second and the state holder last.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Conversation;

public final class ConversationListLambda implements H3.a_2 {
    public final int caseIndex;
    public final H3.c_2 callback;
    public final Conversation conversation;
    public final Q.b0_2 stateHolder;

    /**
     * The caller picks the action; for example caseIndex 3 gives onMenuArchive, and 7 falls
     * through to onSheetAction.
     */
    public ConversationListLambda(H3.c_2 callback, Conversation conversation, Q.b0_2 stateHolder, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
        this.conversation = conversation;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        final int i = this.caseIndex;
        switch (i) {
            case 0: {
                Q.b0_2 state = this.stateHolder;
                Conversation current = this.conversation;
                return MessagesScreenKt$ConversationList$11$2.onConversationClick(callback, current, state);
            }
            case 1: {
                Q.b0_2 state = this.stateHolder;
                return MessagesScreenKt$ConversationList$9$2.onMenuPin(callback, this.conversation, state);
            }
            case 2: {
                Q.b0_2 state = this.stateHolder;
                return MessagesScreenKt$ConversationList$9$2.onMenuMute(callback, this.conversation, state);
            }
            case 3: {
                Q.b0_2 state = this.stateHolder;
                return MessagesScreenKt$ConversationList$9$2.onMenuArchive(callback, this.conversation, state);
            }
            case 4: {
                Q.b0_2 state = this.stateHolder;
                return MessagesScreenKt$ConversationList$9$2.onMenuDelete(callback, this.conversation, state);
            }
            default: {
                Q.b0_2 state = this.stateHolder;
                return MessagesScreenKt$MessagesScreen$4$4.onSheetAction(callback, this.conversation, state);
            }
        }
    }

    /**
     * Shortcut for the click action: it fixes caseIndex to 0 and takes the conversation before the
     * callback, unlike the general constructor.
     */
    public ConversationListLambda(Conversation conversation, H3.c_2 callback, Q.b0_2 stateHolder) {
        this.caseIndex = 0;
        this.conversation = conversation;
        this.callback = callback;
        this.stateHolder = stateHolder;
    }
}
