/*
 * Captures the store and two strings and hands them to one of two handlers, always as store, key,
 * value. Variant 0 calls grantPremiumForTest and any other value calls saveOpinion.
 */
package com.brarito.bonfoyer;

import kotlin.jvm.functions.Function0;

// No-argument callback bound to the store and two strings; the variant picks the handler.
public final class NativeStoreAction implements Function0 {
  public final NativeStore store;
  public final String key;
  public final String value;
  public final int variant;
  /**
   * variant is the first parameter and is never checked.
   */
  public NativeStoreAction(int variant, NativeStore store, String key, String value) {
    this.variant = variant;
    this.store = store;
    this.key = key;
    this.value = value;
  }
  @Override
  public java.lang.Object invoke() {
    switch (variant) {
      case 0: {
        final String value = this.value;
        return SettingsScreensKt$SettingsScreen$1$1$7$1$1$1.grantPremiumForTest(store, key, value);
      }
      default: {
        final String value = this.value;
        return SpaceScreensKt$FamilyOpinionsScreen$1$1$1.saveOpinion(store, key, value);
      }
    }
  }
}
