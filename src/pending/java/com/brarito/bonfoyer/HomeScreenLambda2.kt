/*
 * Draws the icon from W2.b3_2.b(), described with the hide-this-tip wording, sized through c_2.p
 * with 16 dp and tinted from field s; a skippable group returns before drawing.
 */
package com.brarito.bonfoyer

import M.Icon
import M.LocalColorScheme
import Q.Composer
import X2.dp
import c0.Modifier

internal object HomeScreenLambda2 : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    if ((changed and 3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
      return
    }
    Icon(W2.b3_2.b(), tr("Masquer ce conseil", "Hide this tip", composer, 54),
        androidx.compose.foundation.layout.c_2.p(Modifier, 16.dp),
        composer.consume(LocalColorScheme).s, composer, 384, 0)
  }
}
