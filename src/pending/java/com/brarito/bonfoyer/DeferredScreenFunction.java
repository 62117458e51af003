/*
 * Holds the arguments for one of two composables and forwards them, with the Composer and int it
 * receives, when invoked. Each constructor fixes variant. The one taking strings sets 0 and calls
 * AuthScreensKt.authScreenContent. The one taking Function2 and c0.q_2 values sets 1 and calls
 * VoiceMessagesKt.showVoiceMicButton. content, titleText and subtitleText use broad types so both
 * variants fit in the same fields, and invoke casts them back to what the chosen constructor
 * stored.
 */
package com.brarito.bonfoyer;

import androidx.compose.runtime.Composer;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition callback that forwards its captured arguments to one of two composables, chosen by variant.
public final class DeferredScreenFunction implements Function2 {
  public final boolean flagOne;
  public final boolean flagTwo;
  public final Function0 leftAction;
  public final Function0 rightAction;
  /**
   * Holds a Function0 in variant 0 and a Function2 in variant 1; the casts in invoke depend on
   * that pairing.
   */
  public final Function content;
  public final Object titleText;
  public final Object subtitleText;
  public final Function1 lambdaArg;
  public final int widthDp;
  public final int heightDp;
  public final int variant;
  public DeferredScreenFunction(boolean flagOne, boolean flagTwo, Function0 leftAction, Function0 rightAction, Function2 content, Function2 titleText, c0.q_2 subtitleText, Function1 lambdaArg, int widthDp, int heightDp) {
    variant = 1;
    this.flagOne = flagOne;
    this.flagTwo = flagTwo;
    this.leftAction = leftAction;
    this.rightAction = rightAction;
    this.content = content;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.lambdaArg = lambdaArg;
    this.widthDp = widthDp;
    this.heightDp = heightDp;
  }
  public DeferredScreenFunction(boolean flagOne, boolean flagTwo, Function0 leftAction, Function1 lambdaArg, Function0 rightAction, java.lang.String titleText, java.lang.String subtitleText, Function0 content, int widthDp, int heightDp) {
    variant = 0;
    this.flagOne = flagOne;
    this.flagTwo = flagTwo;
    this.leftAction = leftAction;
    this.lambdaArg = lambdaArg;
    this.rightAction = rightAction;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.content = content;
    this.widthDp = widthDp;
    this.heightDp = heightDp;
  }
  @Override
  public java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
    // variant is final and only the constructors set it, so the default branch always means
    // variant 1.
    switch (variant) {
      case 0: {
        Composer composer = (Composer)p1;
        // Unboxing throws NullPointerException on null, and the cast throws on any non-Integer
        // second argument.
        int value = (Integer)p2;
        final boolean flagOne = this.flagOne;
        final boolean flagTwo = this.flagTwo;
        final Function0 leftAction = this.leftAction;
        final Function1 lambdaArg = this.lambdaArg;
        final Function0 rightAction = this.rightAction;
        return AuthScreensKt.authScreenContent(flagOne, flagTwo, leftAction, lambdaArg, rightAction, ((String)titleText), ((String)subtitleText), (Function0)content, widthDp, heightDp, composer, value);
      }
      default: {
        Composer composer = (Composer)p1;
        int value = (Integer)p2;
        final boolean flagOne = this.flagOne;
        final boolean flagTwo = this.flagTwo;
        final Function0 leftAction = this.leftAction;
        final Function0 rightAction = this.rightAction;
        return VoiceMessagesKt.showVoiceMicButton(flagOne, flagTwo, leftAction, rightAction, (Function2)content, (Function2)titleText, (c0.q_2)subtitleText, lambdaArg, widthDp, heightDp, composer, value);
      }
    }
  }
}
