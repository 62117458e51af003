/*
 * Renders a list of choices with a selected value and a change callback by forwarding them, with
 * the composer and unboxed flags from invoke, to a form or profile function.
 */
package com.brarito.bonfoyer;

import java.util.List;

/* Composable choice list; kind selects the form or profile variant. */
public final class ListActionLambda implements b4.e_2 {
  public final int kind;
  public final List items;
  public final String selected;
  public final b4.c_2 onChange;
  /**
   * Passed to the target in the position just before the composer and never changed here.
   */
  public final int changed;

  public ListActionLambda(List items, String selected, b4.c_2 onChange, int changed, int kind) {
    this.kind = kind;
    this.items = items;
    this.selected = selected;
    this.onChange = onChange;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    switch (kind) {
      case 0:
        {
          Q.m_2 composer = (Q.m_2) composerArg;
          int intValue = (Integer) flagsArg;
          b4.c_2 onChange = this.onChange;
          int changed = this.changed;
          return ProFormKt.softChoicesRecompose(items, selected, onChange, changed, composer, intValue);
        }
      // Every kind other than 0 renders the profile choice row, with arguments in the same order
      // as the form branch.
      default:
        {
          Q.m_2 composer = (Q.m_2) composerArg;
          int intValue = (Integer) flagsArg;
          b4.c_2 onChange = this.onChange;
          int changed = this.changed;
          return ProfileScreensKt.profileChoiceRow(items, selected, onChange, changed, composer, intValue);
        }
    }
  }
}
