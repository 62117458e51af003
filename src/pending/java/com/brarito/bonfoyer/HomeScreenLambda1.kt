/*
 * Draws nothing; when changed and 3 gives 2 and the composer is skipping, the group is skipped.
 */
package com.brarito.bonfoyer

import Q.Composer

// Empty content: only honours the composer's skip request.
internal object HomeScreenLambda1 : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    if ((changed and 3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    }
  }
}
