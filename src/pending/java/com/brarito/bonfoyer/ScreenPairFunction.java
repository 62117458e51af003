/*
 * Captures one action and a changed value. When invoked with composer and changed arguments, it
 * forwards all four to one of five screen routines chosen by kind.
 */
package com.brarito.bonfoyer;

public final class ScreenPairFunction implements b4.e_2 {
   public final int kind;
   public final b4.a_2 action;
   public final int changed;

   /**
    * Parameters come in the order changed, kind, action, unlike the field order; swapping the two
    * ints compiles but selects the wrong routine.
    */
   public ScreenPairFunction(int changed, int kind, b4.a_2 action) {
      this.kind = kind;
      this.action = action;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Object result;
      // Kinds 0 to 3 pick the scam warning, premium unlock row, discover-more card and
      // conversation row; every other value draws the guide overlay.
      switch (this.kind) {
         case 0:
            result = ChatScreenKt.createScamWarning(this.action, this.changed, (Q.m_2)composerArg, (Integer)changedArg);
            break;
         case 1:
            result = DiscoverScreensKt.premiumUnlockRow(this.action, this.changed, (Q.m_2)composerArg, (Integer)changedArg);
            break;
         case 2:
            result = HomeScreenKt.discoverMoreCardAt(this.action, this.changed, (Q.m_2)composerArg, (Integer)changedArg);
            break;
         case 3:
            result = MessagesScreenKt.conversationRowAt(this.action, this.changed, (Q.m_2)composerArg, (Integer)changedArg);
            break;
         default:
            result = SettingsScreensKt.guideOverlay(this.action, this.changed, (Q.m_2)composerArg, (Integer)changedArg);
      }

      return result;
   }
}
