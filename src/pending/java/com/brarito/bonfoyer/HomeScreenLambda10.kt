/*
 * Draws the learn-more label at 12 sp in a row; when changed and 0x11 gives 16 and the composer is
 * skipping, it skips and returns before any text.
 */
package com.brarito.bonfoyer

import M.Text
import Q.Composer
import X2.sp
import t.RowScope

internal object HomeScreenLambda10 : (RowScope, Composer, Int) -> Unit {
  override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
    if ((changed and 0x11) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
      return
    }
    Text(tr("En savoir plus", "Learn more", composer, 54), null, 0L, 12.sp, null, null, null, 0L,
        null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131062)
  }
}
