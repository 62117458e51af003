/*
 * Composable callback holding two strings, a flag, an action and an index. It passes them, with
 * the received Composer and int, to CountryPolicyKt.policyInfoRow for variant 0 or
 * ProfileScreensKt.verificationRow for any other variant.
 */
package com.brarito.bonfoyer;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition callback for a two-text row with an action; the variant picks the composable.
public final class PolicyFunction implements Function2 {
  public final String first;
  public final String second;
  public final boolean flag;
  public final Function0 action;
  public final int index;
  public final int variant;
  public PolicyFunction(String first, String second, boolean flag, Function0 action, int index, int variant) {
    this.variant = variant;
    this.first = first;
    this.second = second;
    this.flag = flag;
    this.action = action;
    this.index = index;
  }
  @Override
  public Object invoke(Object composerArg, Object changedArg) {
    switch (variant) {
      case 0: {
        final Composer composer = (Composer)composerArg;
        // Unboxing throws on null, and the cast throws on a non-Integer second argument.
        final int value = (Integer)changedArg;
        final Function0 action = this.action;
        final int index = this.index;
        // first and second are passed in constructor order; both are strings, so swapping them at
        // a call site compiles yet passes them reversed.
        return CountryPolicyKt.policyInfoRow(first, second, flag, action, index, composer, value);
      }
      default: {
        final Composer composer = (Composer)composerArg;
        final int value = (Integer)changedArg;
        final Function0 action = this.action;
        final int index = this.index;
        return ProfileScreensKt.verificationRow(first, second, flag, action, index, composer, value);
      }
    }
  }
}
