/*
 * Captures four values and on invoke() passes them, always in the same order, to the discover
 * search close, the discover swipe layer, or the messages search close, chosen by kind.
 */
package com.brarito.bonfoyer;

public final class SourceAction implements b4.a_2 {
  // Selects the target that invoke() forwards to.
  public final int kind;

  public final h0.f_2 source;

  public final C0.a1_2 holder;

  public final b4.c_2 block;

  public final Q.d0_2 state;

  /**
   * Any kind other than 0 or 1 reaches MessagesScreenKt.closeSearch, so the same four captured
   * types must serve both close-search routines.
   */
  public SourceAction(final h0.f_2 source, final C0.a1_2 holder, final b4.c_2 block, final Q.d0_2 state, final int kind) {
    this.kind = kind;
    this.source = source;
    this.holder = holder;
    this.block = block;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return DiscoverScreensKt$DiscoverScreen$27$5$1$1$2.invoke$lambda$5$closeSearch(source, holder, block, state);
      case 1:
        return DiscoverScreensKt.drawDiscoverSwipeLayer(source, holder, block, state);
      default:
        return MessagesScreenKt.closeSearch(source, holder, block, state);
    }
  }
}
