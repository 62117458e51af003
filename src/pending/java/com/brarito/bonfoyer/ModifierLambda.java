/*
 * Stores a float, a payload and two ints, then on invoke calls one of three UI functions with the
 * composer and unboxed flags. Kinds 0 and 1 cast payload to c0.q_2 and every other kind casts it
 * to String, so the payload type must match kind.
 */
package com.brarito.bonfoyer;

/* Composable lambda with a size value; payload is a modifier or a title depending on kind. */
public final class ModifierLambda implements b4.e_2 {
  public final int kind;
  /**
   * Passed as the float argument to every target, first or second depending on the branch.
   */
  public final float weight;
  public final Object payload;
  public final int changed;
  public final int defaults;

  /**
   * Fixes kind 1, so payload already has the type that branch casts to.
   */
  public ModifierLambda(float weight, c0.q_2 payload, int changed, int defaults) {
    kind = 1;
    this.weight = weight;
    this.payload = payload;
    this.changed = changed;
    this.defaults = defaults;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    switch (kind) {
      case 0:
        {
          Q.m_2 composer = (Q.m_2) composerArg;
          int intValue = (Integer) flagsArg;
          int changed = this.changed;
          int defaults = this.defaults;
          c0.q_2 modifier = (c0.q_2) this.payload;
          return UiKt.rebuildAlertDot(weight, changed, modifier, composer, defaults, intValue);
        }
      case 1:
        {
          Q.m_2 composer = (Q.m_2) composerArg;
          int intValue = (Integer) flagsArg;
          int changed = this.changed;
          int defaults = this.defaults;
          return UiKt.updateVerifiedBadge(weight, changed, (c0.q_2) this.payload, composer, defaults, intValue);
        }
      default:
        {
          Q.m_2 composer = (Q.m_2) composerArg;
          int intValue = (Integer) flagsArg;
          int changed = this.changed;
          int defaults = this.defaults;
          // Here payload comes first and defaults precedes the composer, whereas the other two
          // branches put defaults after it.
          return SpaceScreensKt.spaceSectionTitle((String) this.payload, weight, changed, defaults, composer, intValue);
        }
    }
  }

  /**
   * General constructor; a payload whose type doesn't match kind fails with ClassCastException
   * only at invoke.
   */
  public ModifierLambda(Object payload, float weight, int changed, int defaults, int kind) {
    this.kind = kind;
    this.payload = payload;
    this.weight = weight;
    this.changed = changed;
    this.defaults = defaults;
  }
}
