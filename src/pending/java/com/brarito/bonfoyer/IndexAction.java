/*
 * Captures one int and on invoke() passes it either to a percent-to-fraction helper (kind 0) or to
 * the full-screen profile code helper (any other kind), returning its result.
 */
package com.brarito.bonfoyer;

public final class IndexAction implements b4.a_2 {
  // Selects the target that invoke() forwards to.
  public final int kind;

  public final int index;

  public IndexAction(final int index, final int kind) {
    this.kind = kind;
    this.index = index;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return SpaceScreensKt$SpaceIdentityCard$1.percentToFraction(index);
      default:
        return ProfileScreensKt.profileFullScreenCode(index);
    }
  }
}
