/*
 * Binds one action to a handler chosen by kind, so that a one-argument invoke can pass its value,
 * cast to the type that handler expects, together with the action.
 */
package com.brarito.bonfoyer;

public final class BarCallbackFunction implements b4.c_2 {
   public final int kind;
   public final b4.a_2 action;

   public BarCallbackFunction(b4.a_2 action, int kind) {
      this.kind = kind;
      this.action = action;
   }

   @Override
   public final Object invoke(Object value) {
      Object result;
      // The cast depends on kind: 0 and 1 expect j0.H, 2 expects B.q0_2, and any other kind
      // expects a Boolean; a value of the wrong type throws ClassCastException.
      switch (this.kind) {
         case 0:
            result = BonFoyerAppKt$AppBottomBar$5.applyBarLayer(this.action, (j0.H)value);
            break;
         case 1:
            result = BonFoyerAppKt$AppTopBar$2$3.translateXByFraction(this.action, (j0.H)value);
            break;
         case 2:
            result = DiscoverScreensKt$CompactSearchField$1.keyboardDoneAction(this.action, (B.q0_2)value);
            break;
         default:
            result = VoiceMessagesKt.invokeUnlessTrue(this.action, (Boolean)value);
      }

      return result;
   }
}
