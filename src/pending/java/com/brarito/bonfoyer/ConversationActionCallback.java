/*
 * Turns one incoming value into one of four conversation actions, always applied to the
 * NativeStore and Conversation fixed at construction. The kind field, also fixed, chooses the
 * action on every invoke and decides how the argument is cast before being handed on.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Conversation;

public final class ConversationActionCallback implements b4.c_2 {
    public final int kind;
    public final NativeStore store;
    public final Conversation conversation;

    public ConversationActionCallback(NativeStore store, Conversation conversation, int kind) {
        this.kind = kind;
        this.store = store;
        this.conversation = conversation;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 expects a String, 1 and 2 an Integer, and any other kind a Boolean; an argument
        // of the wrong type throws ClassCastException at the cast.
        switch (this.kind) {
            case 0: {
                String id = (String) obj;
                return BonFoyerAppKt$BonFoyerAppContent$48$12$1.conversationTextAction(this.store, this.conversation, id);
            }
            case 1: {
                int progress = ((Integer) obj).intValue();
                return BonFoyerAppKt$BonFoyerAppContent$48$12$1.conversationIndexAction(this.store, this.conversation, progress);
            }
            case 2: {
                int choice = ((Integer) obj).intValue();
                return BonFoyerAppKt$BonFoyerAppContent$48$12$1.conversationChoiceAction(this.store, this.conversation, choice);
            }
            default: {
                boolean revealed = ((Boolean) obj).booleanValue();
                return BonFoyerAppKt$BonFoyerAppContent$48$12$1.conversationToggleAction(this.store, this.conversation, revealed);
            }
        }
    }
}
