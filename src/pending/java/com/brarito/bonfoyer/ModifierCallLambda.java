/*
 * Has no branch of its own: kind is passed straight to rebuildSkeletonCard as its first argument,
 * together with the modifier, the two ints and the invoke arguments.
 */
package com.brarito.bonfoyer;

/* Composable lambda forwarding its captured values to the skeleton card. */
public final class ModifierCallLambda implements b4.e_2 {
  public final int kind;
  public final c0.q_2 modifier;
  public final int changed;
  public final int defaults;

  /**
   * Parameter order differs from the call order, which puts modifier second.
   */
  public ModifierCallLambda(int kind, int changed, int defaults, c0.q_2 modifier) {
    this.kind = kind;
    this.modifier = modifier;
    this.changed = changed;
    this.defaults = defaults;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    Q.m_2 composer = (Q.m_2) composerArg;
    int intValue = (Integer) flagsArg;
    int changed = this.changed;
    int defaults = this.defaults;
    return UiKt.rebuildSkeletonCard(kind, modifier, changed, defaults, composer, intValue);
  }
}
