/*
 * Holds a Context and a string and passes both to one handler chosen by variant. 0 and 1 open a
 * link through two login-screen classes, and 2 and 3 share a recommendation from two discover
 * screens. 4 sends a contact email, and any other value goes to SoloWeddingCardKt.
 */
package com.brarito.bonfoyer;

import android.content.Context;

import kotlin.jvm.functions.Function0;

// No-argument callback bound to a context and a text; the variant picks the handler.
public final class ContextStringAction implements Function0 {
  public final Context context;
  public final String text;
  public final int variant;
  public ContextStringAction(Context context, String text, int variant) {
    this.variant = variant;
    this.context = context;
    this.text = text;
  }
  @Override
  public java.lang.Object invoke() {
    switch (variant) {
      case 0: {
        final String text = this.text;
        return AuthScreensKt$LoginScreen$4.openLink(context, text);
      }
      case 1: {
        final String text = this.text;
        return AuthScreensKt$LoginScreen$7.openLink(context, text);
      }
      case 2: {
        return DiscoverScreensKt$CompatibilityScreen$5$1$1$2.shareRecommendation(context, this.text);
      }
      case 3: {
        return DiscoverScreensKt$DiscoverScreen$27$2$1$3.shareRecommendation(context, this.text);
      }
      case 4: {
        return ServerAccountGateKt.sendContactEmail(context, this.text);
      }
      default: {
        return SoloWeddingCardKt.shareOnWhatsApp(context, this.text);
      }
    }
  }
  /**
   * Sets the same fields as the first constructor, with text and context swapped in the parameter
   * list; their different types keep either order from compiling wrongly.
   */
  public ContextStringAction(String text, Context context, int variant) {
    this.variant = variant;
    this.text = text;
    this.context = context;
  }
}
