/*
 * Wraps one fixed notice string in a composable lambda that hands it to F4_2.b, with a modifier
 * from a_2.m over n_2.e, 16f and 12f and the value z_2.l, and does nothing when the low two bits
 * of changed equal 2 and the composer can skip.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.a_2
import androidx.compose.runtime.Composer
import M.F4_2
import P0.z_2
import c0.n_2

internal class RegistrationNoticeText(
    private val notice: String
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
            notice,
            a_2.m(n_2.e, 16f, 12f),
            0L,
            0L,
            null,
            z_2.l,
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
            196656,
            0,
            131036
        )
    }
}
