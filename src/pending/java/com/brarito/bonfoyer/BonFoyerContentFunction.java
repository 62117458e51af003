/*
 * Captures sixteen values for a top bar and forwards them to BonFoyerAppKt.showTopBar, together
 * with the composer and changed arguments supplied at call time. Nothing is computed here. The
 * argument order of the constructor and of the forwarding call must stay in step, because several
 * neighbouring parameters share a type and a swap would still compile.
 */
package com.brarito.bonfoyer;

public final class BonFoyerContentFunction implements b4.e_2 {
   public final String text;
   public final boolean firstFlag;
   public final b4.a_2 firstAction;
   public final b4.a_2 secondAction;
   public final b4.a_2 thirdAction;
   public final int count;
   public final boolean secondFlag;
   public final b4.a_2 fourthAction;
   public final b4.a_2 fifthAction;
   public final b4.a_2 sixthAction;
   public final boolean thirdFlag;
   public final b4.a_2 seventhAction;
   public final int firstValue;
   public final int secondValue;
   public final int thirdValue;
   public final int fourthValue;

   public BonFoyerContentFunction(String text, boolean firstFlag, b4.a_2 firstAction, b4.a_2 secondAction, b4.a_2 thirdAction, int count, boolean secondFlag, b4.a_2 fourthAction, b4.a_2 fifthAction, b4.a_2 sixthAction, boolean thirdFlag, b4.a_2 seventhAction, int firstValue, int secondValue, int thirdValue, int fourthValue) {
      this.text = text;
      this.firstFlag = firstFlag;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
      this.thirdAction = thirdAction;
      this.count = count;
      this.secondFlag = secondFlag;
      this.fourthAction = fourthAction;
      this.fifthAction = fifthAction;
      this.sixthAction = sixthAction;
      this.thirdFlag = thirdFlag;
      this.seventhAction = seventhAction;
      this.firstValue = firstValue;
      this.secondValue = secondValue;
      this.thirdValue = thirdValue;
      this.fourthValue = fourthValue;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // The two call-time arguments arrive untyped; changedArg must be a non-null Integer, since
      // unboxing null throws NullPointerException.
      Q.m_2 composer = (Q.m_2)composerArg;
      int changed = (Integer)changedArg;
      // Copying the last two ints into locals does not change the values passed; the call would
      // behave the same if it read the fields directly.
      int thirdValue = this.thirdValue;
      int fourthValue = this.fourthValue;
      // Returns whatever showTopBar returns, unchanged; the fields are final, so every call passes
      // the same captured values.
      return BonFoyerAppKt.showTopBar(this.text, this.firstFlag, this.firstAction, this.secondAction, this.thirdAction, this.count, this.secondFlag, this.fourthAction, this.fifthAction, this.sixthAction, this.thirdFlag, this.seventhAction, this.firstValue, this.secondValue, thirdValue, fourthValue, composer, changed);
   }
}
