/*
 * Bundles three object values and two ints with a kind code, then, when invoked with a composer
 * object and a flags integer, casts the values to the types the chosen screen function needs and
 * calls it. Kind is read only inside invoke, so the constructor that set it decides which function
 * runs and how each slot must be typed. The three short constructors fix kinds 2, 4 and 1, and any
 * kind outside 0 to 6 falls through to the wedding outfit function.
 */
package com.brarito.bonfoyer;

import java.util.List;
import java.util.Map;

/*
 * Composable content lambda; kind selects the screen function that receives
 * the captured values.
 */
public final class ScreenContentLambda implements b4.e_2 {
  /**
   * Branch code for invoke: 0 to 6 each pick a function, and any other value, negative included,
   * takes the default branch.
   */
  public final int kind;
  /**
   * The three object slots have no fixed meaning; each branch casts them differently, so a value
   * stored under the wrong kind fails with ClassCastException only when invoke runs.
   */
  public final Object firstValue;
  public final Object secondValue;
  public final Object thirdValue;
  /**
   * In most branches these two ints become the arguments just before the composer; kind 2 instead
   * places firstInt second.
   */
  public final int firstInt;
  public final int secondInt;

  public ScreenContentLambda(Object firstValue, Object secondValue, Object thirdValue, int firstInt, int secondInt, int kind) {
    this.kind = kind;
    this.firstValue = firstValue;
    this.secondValue = secondValue;
    this.thirdValue = thirdValue;
    this.firstInt = firstInt;
    this.secondInt = secondInt;
  }

  /**
   * Unboxes flagsArg with a plain cast, so a null flags value throws NullPointerException before
   * any target is called.
   */
  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    switch (kind) {
      case 0:
        {
          Q.m_2 composer = (Q.m_2) composerArg;
          int intValue = (Integer) flagsArg;
          int firstInt = this.firstInt;
          int secondInt = this.secondInt;
          return ExclusivePeriodKt.iconLabelContent((p0.f_2) firstValue, (String) secondValue, (c0.q_2) this.thirdValue, firstInt, secondInt, composer, intValue);
        }
      case 1:
        {
          Q.m_2 composer = (Q.m_2) composerArg;
          int intValue = (Integer) flagsArg;
          int firstInt = this.firstInt;
          int secondInt = this.secondInt;
          // Kind 1 passes secondValue ahead of firstValue, matching the order the kind 1
          // constructor stores them in.
          return HomeScreenKt.textActionContent((String) secondValue, (String) firstValue, (b4.a_2) this.thirdValue, firstInt, secondInt, composer, intValue);
        }
      case 2:
        {
          Q.m_2 composer = (Q.m_2) composerArg;
          int intValue = (Integer) flagsArg;
          b4.e_2 thirdValue = (b4.e_2) this.thirdValue;
          int secondInt = this.secondInt;
          // Example: new ScreenContentLambda("Hi", 3, map, cb, 5) sets kind 2, so this calls
          // mapSectionContent("Hi", 3, map, cb, 5, composer, flags).
          return HomeScreenKt.mapSectionContent((String) secondValue, this.firstInt, (Map) firstValue, thirdValue, secondInt, composer, intValue);
        }
      case 3:
        {
          Q.m_2 composer = (Q.m_2) composerArg;
          int intValue = (Integer) flagsArg;
          int firstInt = this.firstInt;
          int secondInt = this.secondInt;
          return HomeScreenKt.listSelectContent((List) firstValue, (b4.c_2) secondValue, (b4.a_2) this.thirdValue, firstInt, secondInt, composer, intValue);
        }
      case 4:
        {
          Q.m_2 composer = (Q.m_2) composerArg;
          int intValue = (Integer) flagsArg;
          int firstInt = this.firstInt;
          int secondInt = this.secondInt;
          return ProFormKt.labeledFieldContent((String) secondValue, (c0.q_2) this.thirdValue, (b4.f_2) firstValue, firstInt, secondInt, composer, intValue);
        }
      case 5:
        {
          Q.m_2 composer = (Q.m_2) composerArg;
          int intValue = (Integer) flagsArg;
          int firstInt = this.firstInt;
          int secondInt = this.secondInt;
          return ProfileScreensKt.iconTextRowContent((p0.f_2) firstValue, (String) secondValue, (String) this.thirdValue, firstInt, secondInt, composer, intValue);
        }
      case 6:
        {
          Q.m_2 composer = (Q.m_2) composerArg;
          int intValue = (Integer) flagsArg;
          int firstInt = this.firstInt;
          int secondInt = this.secondInt;
          return SpaceScreensKt.callbacksContent((b4.a_2) firstValue, (b4.e_2) secondValue, (b4.c_2) this.thirdValue, firstInt, secondInt, composer, intValue);
        }
      default:
        {
          Q.m_2 composer = (Q.m_2) composerArg;
          int intValue = (Integer) flagsArg;
          int firstInt = this.firstInt;
          int secondInt = this.secondInt;
          return WeddingKt.outfitContent((WeddingOutfit) firstValue, (List) secondValue, (c0.q_2) this.thirdValue, firstInt, secondInt, composer, intValue);
        }
    }
  }

  /**
   * Fixes kind 2; the parameter order here is the order the kind 2 branch reads the slots.
   */
  public ScreenContentLambda(String secondValue, int firstInt, Map firstValue, b4.e_2 thirdValue, int secondInt) {
    kind = 2;
    this.secondValue = secondValue;
    this.firstInt = firstInt;
    this.firstValue = firstValue;
    this.thirdValue = thirdValue;
    this.secondInt = secondInt;
  }

  /**
   * Fixes kind 4, whose branch casts secondValue to String and firstValue to b4.f_2.
   */
  public ScreenContentLambda(String secondValue, c0.q_2 thirdValue, b4.f_2 firstValue, int firstInt, int secondInt) {
    kind = 4;
    this.secondValue = secondValue;
    this.thirdValue = thirdValue;
    this.firstValue = firstValue;
    this.firstInt = firstInt;
    this.secondInt = secondInt;
  }

  /**
   * Fixes kind 1; both text slots hold Strings, and secondValue is sent first.
   */
  public ScreenContentLambda(String secondValue, String firstValue, b4.a_2 thirdValue, int firstInt, int secondInt) {
    kind = 1;
    this.secondValue = secondValue;
    this.firstValue = firstValue;
    this.thirdValue = thirdValue;
    this.firstInt = firstInt;
    this.secondInt = secondInt;
  }
}
