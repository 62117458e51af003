/*
 * Routes one argument and a captured state to a function chosen by kind, first casting the
 * argument to the type that target needs.
 */
package com.brarito.bonfoyer;

/* One-argument callback over an int state; kind selects the target. */
public final class IntArgLambda implements b4.c_2 {
  public final int kind;
  public final Q.a0_2 state;

  public IntArgLambda(int kind, Q.a0_2 state) {
    this.kind = kind;
    this.state = state;
  }

  @Override
  public final Object invoke(Object value) {
    switch (kind) {
      case 0:
        return AdminScreensKt$SanctionDialog$4.selectDays((Integer) value, state);
      case 1:
        return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.setPageIndex((Integer) value, state);
      case 2:
        return AdminScreensKt.selectIndex((Integer) value, state);
      // Kinds 0 to 2 expect an Integer; any other kind casts to W0.j_2 and passes state first
      // instead of second.
      default:
        return DiscoverScreensKt.applyValue(state, (W0.j_2) value);
    }
  }
}
