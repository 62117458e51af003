/*
 * Draws the cancel label in a row with no style set; when changed and 0x11 gives 16 and the
 * composer is skipping, the group is skipped and the call returns.
 */
package com.brarito.bonfoyer

import M.Text
import Q.Composer
import t.RowScope

internal object HomeScreenLambda3 : (RowScope, Composer, Int) -> Unit {
  override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
    if ((changed and 0x11) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
      return
    }
    Text(tr("Annuler", "Cancel", composer, 54), null, 0L, 0L, null, null, null, 0L, null, null, 0L,
        0, false, 0, 0, null, null, composer, 0, 0, 131070)
  }
}
