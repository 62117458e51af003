/*
 * Hands a captured item to a captured selection callback through one of two targets: kind 0 picks
 * selectSegment and any other kind chipLine.
 */
package com.brarito.bonfoyer;

/* Passes the captured item to a callback; kind selects the target. */
public final class SegmentActionLambda implements b4.a_2 {
  public final int kind;
  public final b4.c_2 onSelect;
  public final Object item;

  public SegmentActionLambda(int kind, b4.c_2 onSelect, Object item) {
    this.kind = kind;
    this.onSelect = onSelect;
    // Stored as Object and never cast here, so its type is left to the targets.
    this.item = item;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return AdminScreensKt$Segmented$1.selectSegment(onSelect, item);
      default:
        return AdminScreensKt.chipLine(onSelect, item);
    }
  }
}
