/*
 * Holds an h0.f_2 and a C0.a1_2 and, when invoked with no arguments, passes both in that order to
 * a routine in either the discover screen (kind 0) or the conversation list (any other kind).
 */
package com.brarito.bonfoyer;

public final class PairedAction implements b4.a_2 {
  // Selects the target that invoke() forwards to.
  public final int kind;

  public final h0.f_2 state;

  public final C0.a1_2 callback;

  public PairedAction(final h0.f_2 state, final C0.a1_2 callback, final int kind) {
    this.kind = kind;
    this.state = state;
    this.callback = callback;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return DiscoverScreensKt$DiscoverScreen$27$5$1$1$2.invoke$lambda$2$lambda$1(state, callback);
      default:
        return MessagesScreenKt$ConversationList$8$1$1.invoke$lambda$3$lambda$2(state, callback);
    }
  }
}
