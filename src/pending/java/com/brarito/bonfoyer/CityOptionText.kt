/*
 * Composable lambda that hands one city option string to F4_2.b with every other argument null,
 * 0L, 0 or false, and does nothing when the low two bits of changed equal 2 and the composer can
 * skip.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composer
import M.F4_2

internal class CityOptionText(
    private val option: String
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        F4_2.b(
            option,
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            0,
            0,
            131070
        )
    }
}
