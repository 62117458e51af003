/*
 * Composable callback whose two constructors fix variant. A Set with a Function0 gives 0 and calls
 * policyRadioRow; two strings give 1 and call messagingToggleRow. Both variants forward the flag,
 * the Function1 action, the index and the received Composer and int.
 */
package com.brarito.bonfoyer;

import androidx.compose.runtime.Composer;

import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition callback for a selectable row; the variant picks the composable.
public final class CountryPolicyFunction implements Function2 {
  public final Object first;
  /**
   * Holds a Function0 in variant 0 and a String in variant 1, hence the Object type; the casts in
   * invoke rely on the variant the constructor set.
   */
  public final Object second;
  public final boolean flag;
  public final Function1 action;
  public final int index;
  public final int variant;
  public CountryPolicyFunction(Set first, boolean flag, Function0 second, Function1 action, int index) {
    variant = 0;
    this.first = first;
    this.flag = flag;
    this.second = second;
    this.action = action;
    this.index = index;
  }
  public CountryPolicyFunction(String first, String second, boolean flag, Function1 action, int index) {
    variant = 1;
    this.first = first;
    this.second = second;
    this.flag = flag;
    this.action = action;
    this.index = index;
  }
  @Override
  public Object invoke(Object composerArg, Object changedArg) {
    // Only the constructors set variant, so the default branch always means variant 1.
    switch (variant) {
      case 0: {
        final Composer composer = (Composer)composerArg;
        final int value = (Integer)changedArg;
        final Function1 action = this.action;
        final int index = this.index;
        return CountryPolicyKt.policyRadioRow((Set)first, flag, (Function0)second, action, index, composer, value);
      }
      default: {
        final Composer composer = (Composer)composerArg;
        final int value = (Integer)changedArg;
        final Function1 action = this.action;
        final int index = this.index;
        return SettingsScreensKt.messagingToggleRow((String)first, (String)second, flag, action, index, composer, value);
      }
    }
  }
}
