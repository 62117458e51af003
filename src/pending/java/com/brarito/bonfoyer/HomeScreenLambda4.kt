/*
 * Draws the see-all label at 13.5 sp in a row, returning right after skipping the group when
 * changed and 0x11 gives 16 and the composer is skipping.
 */
package com.brarito.bonfoyer

import M.Text
import Q.Composer
import X2.sp
import t.RowScope

internal object HomeScreenLambda4 : (RowScope, Composer, Int) -> Unit {
  override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
    if ((changed and 0x11) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
      return
    }
    Text(tr("Voir tout", "See all", composer, 54), null, 0L, 13.5.sp, null, null, null, 0L, null,
        null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131062)
  }
}
