/*
 * Click handler that carries a conversation and five MutableState values and passes them unchanged
 * to one of three page-opening functions. variant comes from the caller and is never checked. 0
 * opens payments, 1 opens the exclusive period, and every other value, negative ones included,
 * opens the premium page.
 */
package com.brarito.bonfoyer;

import androidx.compose.runtime.MutableState;

import com.brarito.bonfoyer.data.Conversation;

import kotlin.jvm.functions.Function0;

// Click callback for a conversation; the variant picks which page it opens.
public final class ConversationAction implements Function0 {
  public final Conversation conversation;
  public final MutableState firstCallback;
  public final MutableState secondCallback;
  public final MutableState thirdCallback;
  public final MutableState fourthCallback;
  public final MutableState fifthCallback;
  public final int variant;
  /**
   * All five states share one type, so swapping two of them at a call site still compiles but
   * routes them to the wrong slot downstream.
   */
  public ConversationAction(Conversation conversation, MutableState firstCallback, MutableState secondCallback, MutableState thirdCallback, MutableState fourthCallback, MutableState fifthCallback, int variant) {
    this.variant = variant;
    this.conversation = conversation;
    this.firstCallback = firstCallback;
    this.secondCallback = secondCallback;
    this.thirdCallback = thirdCallback;
    this.fourthCallback = fourthCallback;
    this.fifthCallback = fifthCallback;
  }
  @Override
  public Object invoke() {
    int variant = this.variant;
    final MutableState secondCallback = this.secondCallback;
    final MutableState thirdCallback = this.thirdCallback;
    final Conversation conversation = this.conversation;
    final MutableState firstCallback = this.firstCallback;
    final MutableState fourthCallback = this.fourthCallback;
    final MutableState fifthCallback = this.fifthCallback;
    // All three branches pass the same arguments in the same order: the conversation first, then
    // the states from first to fifth.
    switch (variant) {
      case 0: {
        return BonFoyerAppKt$BonFoyerAppContent$48$12$1.openPaymentsPage(conversation, firstCallback, secondCallback, thirdCallback, fourthCallback, fifthCallback);
      }
      case 1: {
        return BonFoyerAppKt$BonFoyerAppContent$48$12$1.openExclusivePeriod(conversation, firstCallback, secondCallback, thirdCallback, fourthCallback, fifthCallback);
      }
      default: {
        return BonFoyerAppKt$BonFoyerAppContent$48$12$1.openPremiumPage(conversation, firstCallback, secondCallback, thirdCallback, fourthCallback, fifthCallback);
      }
      
    }
    
  }
}
