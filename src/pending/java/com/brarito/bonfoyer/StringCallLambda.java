/*
 * Receives text, casts it to String and passes it with the captured changed value and callback to
 * otpBoxes.
 */
package com.brarito.bonfoyer;

/* Text callback forwarded to the code input boxes. */
public final class StringCallLambda implements b4.c_2 {
  public final b4.c_2 onChange;
  public final int changed;

  public StringCallLambda(b4.c_2 onChange, int changed) {
    this.onChange = onChange;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object value) {
    String text = (String) value;
    b4.c_2 onChange = this.onChange;
    // changed goes first and onChange last, unlike the field order.
    return ServerAccountGateKt.otpBoxes(changed, text, onChange);
  }
}
