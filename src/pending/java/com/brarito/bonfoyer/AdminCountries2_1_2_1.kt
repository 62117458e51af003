/*
 * Shows a failure of the country list as text in a list item. adminError turns the throwable into
 * the message, which is drawn in the theme's w entry, the same one the countries row uses for its
 * second button.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

/** Shows the load error of the country list. */
internal class AdminCountries2_1_2_1(
    private val e: Throwable,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        val message = AdminScreensKt.adminError(e, composer, 0)
        M.F4_2.b(message, null, (composer.consume(M.k0_2.a) as M.i0_2).w, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, null, composer, 0, 0, 131066)
    }
}
