/*
 * Holds two Q.a0_2 values and, on invoke(), passes them in left-then-right order to one of three
 * admin routines for the photo screen, report comparison or photo comparison.
 */
package com.brarito.bonfoyer;

public final class PairAction implements b4.a_2 {
  // Selects the target that invoke() forwards to.
  public final int kind;

  public final Q.a0_2 left;

  public final Q.a0_2 right;

  /**
   * kind comes last; every value other than 0 and 1 reaches the photo comparison routine.
   */
  public PairAction(final Q.a0_2 left, final Q.a0_2 right, final int kind) {
    this.kind = kind;
    this.left = left;
    this.right = right;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return AdminScreensKt$AdminPhotos$2$3$1$2$1.invoke$lambda$2$lambda$1(left, right);
      case 1:
        return AdminScreensKt.compareReports$lambda$3$lambda$2$lambda$1(left, right);
      default:
        return AdminScreensKt.comparePhotos$lambda$5$lambda$4$lambda$3(left, right);
    }
  }
}
