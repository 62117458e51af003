/*
 * Draws the icon from W2.T3_2.b(), described as Options in both wordings, with c_2.p and 20 dp as
 * modifier and tint from field s; skippable groups return early.
 */
package com.brarito.bonfoyer

import M.Icon
import M.LocalColorScheme
import Q.Composer
import X2.dp
import c0.Modifier

internal object HomeScreenLambda5 : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    if ((changed and 3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
      return
    }
    Icon(W2.T3_2.b(), tr("Options", "Options", composer, 54),
        androidx.compose.foundation.layout.c_2.p(Modifier, 20.dp),
        composer.consume(LocalColorScheme).s, composer, 384, 0)
  }
}
