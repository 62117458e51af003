/*
 * Binds entries and a Conversation and forwards them, with the call's argument, to one of three
 * methods on BonFoyerAppKt$BonFoyerAppContent$48$12$1 chosen by variant.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Conversation;

import java.util.List;

public final class ConversationCallback implements b4.c_2 {

    // Chooses which call invoke() makes.
    public final int variant;
    public final a0.w_2 entries;
    public final Conversation conversation;

    public ConversationCallback(a0.w_2 entries, Conversation conversation, int i) {
        this.variant = i;
        this.entries = entries;
        this.conversation = conversation;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // Variants 0 and 1 expect a Long and unbox it, so a null argument throws
                // NullPointerException and any other type throws ClassCastException.
                long longValue = ((Long) obj).longValue();
                return BonFoyerAppKt$BonFoyerAppContent$48$12$1.applyConversationValue(this.entries, this.conversation, longValue);
            case 1:
                long longValue2 = ((Long) obj).longValue();
                return BonFoyerAppKt$BonFoyerAppContent$48$12$1.updateConversationValue(this.entries, this.conversation, longValue2);
            // Every other variant expects a List. A null passes the cast and reaches
            // applyConversationItems unchanged.
            default:
                List list = (List) obj;
                return BonFoyerAppKt$BonFoyerAppContent$48$12$1.applyConversationItems(this.entries, this.conversation, list);
        }
    }
}
