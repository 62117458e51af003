/*
 * Captures the settings of an animated icon. When invoked with composer and changed arguments, it
 * draws either the like icon or the star icon with those settings.
 */
package com.brarito.bonfoyer;

public final class MotionFunction implements b4.e_2 {
   public final int kind;
   public final boolean active;
   public final String label;
   public final c0.q_2 modifier;
   /**
    * Kept as a long and passed unchanged to the icon routine.
    */
   public final long color;
   public final int changed;
   public final int defaults;

   /**
    * Kind is the last parameter; both icon routines receive the same six captured values, so only
    * kind decides which icon is drawn.
    */
   public MotionFunction(boolean active, String label, c0.q_2 modifier, long color, int changed, int defaults, int kind) {
      this.kind = kind;
      this.active = active;
      this.label = label;
      this.modifier = modifier;
      this.color = color;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Object result;
      // 0 draws the like icon; any other kind draws the star icon.
      switch (this.kind) {
         case 0:
            result = MotionKt.invokeAnimatedLikeIcon(this.active, this.label, this.modifier, this.color, this.changed, this.defaults, (Q.m_2)composerArg, (Integer)changedArg);
            break;
         default:
            result = MotionKt.invokeAnimatedStarIcon(this.active, this.label, this.modifier, this.color, this.changed, this.defaults, (Q.m_2)composerArg, (Integer)changedArg);
      }

      return result;
   }
}
