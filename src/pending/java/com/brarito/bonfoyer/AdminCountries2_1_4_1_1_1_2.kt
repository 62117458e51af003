/*
 * Draws a small status label whose color follows a three-way flag: true, false and null each read
 * a different theme color entry.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composer

/** Single-line status label, coloured by whether [good] is true, false or unknown. */
internal class AdminCountries2_1_4_1_1_1_2(
    private val good: Boolean?,
    private val label: String,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        val modifier = androidx.compose.foundation.layout.a_2.m(c0.n_2.e, 10f, 4f)
        val fontSize = X2.F4_2.b(12)
        val fontWeight = P0.z_2.l
        // Each branch opens its own replace group with a distinct key, and the single
        // endReplaceGroup after the when closes whichever group ran. Any new branch must therefore
        // also start exactly one group. For example, with good = null the third branch runs and
        // the color comes from entry z.
        val color: Long = when (good) {
            true -> {
                composer.startReplaceGroup(-58912300)
                (composer.consume(M.k0_2.a) as M.i0_2).d
            }
            false -> {
                composer.startReplaceGroup(-58910542)
                (composer.consume(M.k0_2.a) as M.i0_2).s
            }
            null -> {
                composer.startReplaceGroup(-58908878)
                (composer.consume(M.k0_2.a) as M.i0_2).z
            }
        }
        composer.endReplaceGroup()
        M.F4_2.b(label, modifier, color, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 1, 0, null, null,
            composer, 199728, 3456, 118736)
    }
}
