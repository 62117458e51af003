/*
 * Pairs a conversation with one MutableState for a click, with both handlers in
 * BonFoyerAppKt$BonFoyerAppContent$48$12$1. Variant 0 clears a rejected draft and any other value
 * selects the conversation's profile.
 */
package com.brarito.bonfoyer;

import androidx.compose.runtime.MutableState;

import com.brarito.bonfoyer.data.Conversation;

import kotlin.jvm.functions.Function0;

// Click callback bound to a conversation and one state; the variant picks the handler.
public final class ConversationClickAction implements Function0 {
  public final Conversation conversation;
  public final MutableState state;
  public final int variant;
  public ConversationClickAction(Conversation conversation, MutableState state, int variant) {
    this.variant = variant;
    this.conversation = conversation;
    this.state = state;
  }
  @Override
  public java.lang.Object invoke() {
    switch (variant) {
      case 0: {
        final Conversation conversation = this.conversation;
        // Both handlers take the state first and the conversation second, the reverse of the
        // constructor order.
        return BonFoyerAppKt$BonFoyerAppContent$48$12$1.clearRejectedDraft(state, conversation);
      }
      default: {
        final Conversation conversation = this.conversation;
        return BonFoyerAppKt$BonFoyerAppContent$48$12$1.selectConversationProfile(state, conversation);
      }
    }
  }
}
