/*
 * Stores two untyped values and a flag and, given one argument, calls a handler chosen by variant.
 * 0 saves a server draft for a String, and 1 reports a finished ServerProfile request for a
 * Throwable. Any other value runs the SMS retriever effect for a Q.G.
 */
package com.brarito.bonfoyer;

import android.content.Context;

import com.brarito.bonfoyer.data.Conversation;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;

// One-argument callback with two captured values and a flag; the variant picks the handler.
public final class ConversationFlowFunction implements Function1 {
  public final Object first;
  public final Object second;
  public final int variant;
  public final boolean flag;
  /**
   * Fixes variant 1 with a ServerProfile and a Q3.x0_2. The other constructor takes variant from
   * the caller and checks no types, so its slots only fail when invoke casts them.
   */
  public ConversationFlowFunction(ServerProfile first, Q3.x0_2 second, boolean flag) {
    variant = 1;
    this.first = first;
    this.second = second;
    this.flag = flag;
  }
  public ConversationFlowFunction(int variant, Object first, Object second, boolean flag) {
    this.variant = variant;
    this.flag = flag;
    this.first = first;
    this.second = second;
  }
  @Override
  public java.lang.Object invoke(java.lang.Object input) {
    switch (variant) {
      case 0: {
        final java.lang.String value = (java.lang.String)input;
        final ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap)this.first;
        final Conversation conversation = (Conversation)second;
        final boolean flag = this.flag;
        return BonFoyerAppKt$BonFoyerAppContent$48$12$1.saveServerDraft(flag, concurrentHashMap, conversation, value);
      }
      case 1: {
        final java.lang.Throwable error = (java.lang.Throwable)input;
        final Q3.x0_2 job = (Q3.x0_2)second;
        // flag is passed third here but first in the other two handlers.
        return ServerProfile.onRequestCompleted((ServerProfile)this.first, job, flag, error);
      }
      default: {
        final Q.G scope = (Q.G)input;
        final Context context = (Context)this.first;
        final d.i_2 launcher = (d.i_2)second;
        final boolean flag = this.flag;
        return SmsCodeAutofillKt.smsRetrieverEffect(flag, context, launcher, scope);
      }
    }
  }
}
