/*
 * Composable callback holding a flag, an action and an index. It forwards them, with the Composer
 * and int it receives, to a row chosen by variant: 0 countryGateRow, 1 showSuspendedAccount,
 * anything else identifierInputRow.
 */
package com.brarito.bonfoyer;

import androidx.compose.runtime.Composer;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition callback for a flag-plus-action row; the variant picks the composable.
public final class CountryGateFunction implements Function2 {
  public final boolean flag;
  /**
   * Typed as Function because variants 0 and 1 need a Function0 and the default needs a Function1.
   * A mismatched action only fails when invoke casts it.
   */
  public final Function action;
  public final int index;
  public final int variant;
  public CountryGateFunction(boolean flag, Function action, int index, int variant) {
    this.variant = variant;
    this.flag = flag;
    this.action = action;
    this.index = index;
  }
  @Override
  public java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
    Composer composer = (Composer)p1;
    // The value is unboxed before the switch, so a non-Integer second argument throws for every
    // variant.
    int value = (Integer)p2;
    switch (variant) {
      case 0: {
        final Function0 action = (Function0)this.action;
        final int index = this.index;
        final boolean flag = this.flag;
        return CountryGateKt.countryGateRow(flag, action, index, composer, value);
      }
      case 1: {
        final Function0 action = (Function0)this.action;
        final int index = this.index;
        final boolean flag = this.flag;
        return ServerAccountGateKt.showSuspendedAccount(flag, action, index, composer, value);
      }
      default: {
        final Function1 action = (Function1)this.action;
        final int index = this.index;
        final boolean flag = this.flag;
        return IdentifierInputKt.identifierInputRow(flag, action, index, composer, value);
      }
    }
  }
}
