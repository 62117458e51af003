/*
 * Binds an activity to one of two static handlers and returns the handler's result. Variant 0
 * calls onPrimaryAction and any other value calls onSecondaryAction.
 */
package com.brarito.bonfoyer;

import kotlin.jvm.functions.Function0;

// No-argument callback bound to the activity; the variant picks the action.
public final class MainActivityAction implements Function0 {
  public final MainActivity activity;
  public final int variant;
  public MainActivityAction(MainActivity activity, int variant) {
    this.variant = variant;
    this.activity = activity;
  }
  @Override
  public java.lang.Object invoke() {
    switch (variant) {
      case 0: {
        return MainActivity.onPrimaryAction(activity);
      }
      default: {
        return MainActivity.onSecondaryAction(activity);
      }
    }
  }
}
