/*
 * Draws the text of a day-choice chip. Only the label is passed, and everything else stays at the
 * call's defaults. The usual change-flag check skips redrawing when nothing changed.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composer

/** Single-line label of a day-choice chip. */
internal class AdminCountries2_1_4_1_1_3_1_1_2(
    private val label: String,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        M.F4_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 0,
            3072, 122878)
    }
}
