/*
 * Binds a list state and a state value so that one of two DiscoverScreens checks can run later
 * with no arguments; kind chooses which.
 */
package com.brarito.bonfoyer;

public final class DiscoverActionThunk implements b4.a_2 {
   public final int kind;
   public final v.F_2 listState;
   public final Q.d0_2 state;

   public DiscoverActionThunk(v.F_2 listState, Q.d0_2 state, int kind) {
      this.kind = kind;
      this.listState = listState;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      Object result;
      // Kind 0 runs shouldShowReturnToTop; every other value, not only 1, runs canDismissSheet.
      switch (this.kind) {
         case 0:
            result = DiscoverScreensKt$DiscoverScreen$23$1.shouldShowReturnToTop(this.listState, this.state);
            break;
         default:
            result = DiscoverScreensKt.canDismissSheet(this.listState, this.state);
      }

      return result;
   }
}
