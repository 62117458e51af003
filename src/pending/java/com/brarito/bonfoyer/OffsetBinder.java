/*
 * Captures one object and a float offset and, on invoke(Object), passes both with the cast
 * argument to one of five drawing or layout routines for the bottom bar, coach overlay, slide
 * overlay or typing indicator. Most cases cast the argument to j0.H; only kind 2 casts it to
 * W0.b_2.
 */
package com.brarito.bonfoyer;

import Q.U0_2;

import W0.b_2;

import com.brarito.bonfoyer.data.MainPage;

public final class OffsetBinder implements b4.c_2 {
  // Selects the target that invoke() forwards to.
  public final int kind;

  public final Object value;

  public final float offset;

  /**
   * Shortcut that always builds kind 1, taking the offset first and requiring a Q.U0_2 value to
   * match the cast in case 1.
   */
  public OffsetBinder(final float offset, final U0_2 value) {
    this.kind = 1;
    this.offset = offset;
    this.value = value;
  }

  /**
   * General form: value is stored as Object, so its type must suit the chosen kind or invoke()
   * fails with ClassCastException; any kind above 3 reaches the typing indicator.
   */
  public OffsetBinder(final Object value, final float offset, final int kind) {
    this.kind = kind;
    this.value = value;
    this.offset = offset;
  }

  @Override
  public final Object invoke(final Object obj) {
    switch (kind) {
      case 0: {
        j0.H column = (j0.H) obj;
        return BonFoyerAppKt$AppBottomBar$5$2.invoke$lambda$1$lambda$0((MainPage) value, offset, column);
      }
      // Case 1 passes offset before value, while the other cases pass value first.
      case 1: {
        j0.H column = (j0.H) obj;
        return CoachKt$CoachOverlay$1.invoke$lambda$1$lambda$0(offset, (U0_2) value, column);
      }
      case 2: {
        b_2 step = (b_2) obj;
        return CoachKt$CoachOverlay$1.invoke$lambda$7$lambda$6((i0.d_2) value, offset, step);
      }
      case 3: {
        j0.H column = (j0.H) obj;
        return MotionKt$SlideOverlay$4.invoke$lambda$5((OverlayBackState) value, offset, column);
      }
      default: {
        j0.H column = (j0.H) obj;
        return ReactionsKt.TypingIndicator$lambda$8$lambda$7((n.d_2) value, offset, column);
      }
    }
  }
}
