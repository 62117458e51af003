/*
 * Pairs a NativeStore with one Conversation and, on invoke, applies one of five conversation
 * actions to them: open, pin, mute, archive or delete, chosen by kind.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Conversation;

public final class ConversationActionCall implements b4.a_2 {
    public final int kind;

    public final NativeStore store;
    public final Conversation conversation;

    public ConversationActionCall(NativeStore store, Conversation conversation, int kind) {
        this.kind = kind;
        this.store = store;
        this.conversation = conversation;
    }

    @Override
    public Object invoke() {
        // Kinds 0 to 3 are exact; 4 and any unmatched value reach deleteConversation, so a stray
        // kind code ends in the delete call rather than an error.
        switch (kind) {
            case 0:
                return BonFoyerAppKt$BonFoyerAppContent$48$12$1.openConversation(store, conversation);
            case 1:
                return BonFoyerAppKt$BonFoyerAppContent$48$12$1.pinConversation(store, conversation);
            case 2:
                return BonFoyerAppKt$BonFoyerAppContent$48$12$1.muteConversation(store, conversation);
            case 3:
                return BonFoyerAppKt$BonFoyerAppContent$48$12$1.archiveConversation(store, conversation);
            default:
                return BonFoyerAppKt$BonFoyerAppContent$48$12$1.deleteConversation(store, conversation);
        }
    }
}
