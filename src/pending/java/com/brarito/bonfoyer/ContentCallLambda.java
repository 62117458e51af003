/*
 * Forwards the captured content and changed value, plus the composer and the unboxed flags given
 * to invoke, to one of two content functions chosen by kind.
 */
package com.brarito.bonfoyer;

/* Composable lambda; kind selects the account or space content function. */
public final class ContentCallLambda implements b4.e_2 {
  public final int kind;
  public final b4.f_2 content;
  public final int changed;

  public ContentCallLambda(b4.f_2 content, int changed, int kind) {
    this.kind = kind;
    this.content = content;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    int kind = this.kind;
    Q.m_2 composer = (Q.m_2) composerArg;
    int intValue = (Integer) flagsArg;
    // Only kind 0 reaches the account function; every other value, not just 1, goes to the space
    // function.
    switch (kind) {
      case 0:
        return AccountSectionKt.accountActionContent(content, changed, composer, intValue);
      default:
        return SpaceScreensKt.spaceActionContent(content, changed, composer, intValue);
    }
  }
}
