/*
 * Stores six values for one of three drawing routines and forwards them to that routine, together
 * with the composer and changed arguments given at call time. Three constructors fix kind and each
 * lays out the shared slots differently, so invoke's casts depend on that layout.
 */
package com.brarito.bonfoyer;

// What each captured value holds depends on kind; see the constructors.
public final class PhotoScreenPairFunction implements b4.e_2 {
   public final int kind;
   public final Object first;
   public final String text;
   public final Object second;
   public final Object third;
   public final b4.a_2 action;
   public final int changed;

   /**
    * For kind 1 the photo report goes in first, the callback in second and the first action in
    * third.
    */
   public PhotoScreenPairFunction(PhotoReport report, String text, b4.c_2 callback, b4.a_2 firstAction, b4.a_2 secondAction, int changed) {
      this.kind = 1;
      this.first = report;
      this.text = text;
      this.second = callback;
      this.third = firstAction;
      this.action = secondAction;
      this.changed = changed;
   }

   /**
    * For kind 0, four strings fill first, text, second and third.
    */
   public PhotoScreenPairFunction(String title, String text, String detail, String extra, b4.a_2 action, int changed) {
      this.kind = 0;
      this.first = title;
      this.text = text;
      this.second = detail;
      this.third = extra;
      this.action = action;
      this.changed = changed;
   }

   public PhotoScreenPairFunction(p0.f_2 image, String title, String text, c0.q_2 modifier, b4.a_2 action, int changed) {
      this.kind = 2;
      // Kind 2 puts the image in second and the title in first, a different arrangement from the
      // other layouts, and invoke reads them back the same way.
      this.second = image;
      this.first = title;
      this.text = text;
      this.third = modifier;
      this.action = action;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Object result;
      // Kind 0 and 1 map to their own routines; any other kind is treated as kind 2 and casts
      // second to p0.f_2.
      switch (this.kind) {
         case 0:
            result = ChatScreenKt.numberExchangeCardView((String)this.first, this.text, (String)this.second, (String)this.third, this.action, this.changed, (Q.m_2)composerArg, (Integer)changedArg);
            break;
         case 1:
            result = PhotoCoachKt.recomposePhotoCoachDialog((PhotoReport)this.first, this.text, (b4.c_2)this.second, (b4.a_2)this.third, this.action, this.changed, (Q.m_2)composerArg, (Integer)changedArg);
            break;
         default:
            result = SpaceScreensKt.drawSpaceTile((p0.f_2)this.second, (String)this.first, this.text, (c0.q_2)this.third, this.action, this.changed, (Q.m_2)composerArg, (Integer)changedArg);
      }

      return result;
   }
}
