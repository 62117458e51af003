/*
 * Composable lambda for one gender option that passes genderLabel's result for the option to
 * F4_2.b. Because gender.value is read during composition, a new selection recomposes this lambda.
 * The comparison picks z_2.n when the state equals this option and z_2.i otherwise, so an empty or
 * unmatched state value gives z_2.i to every option.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import M.F4_2
import P0.z_2
import c0.n_2

internal class GenderOptionText(
    private val option: String,
    private val gender: MutableState<String>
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
            genderLabel(option, composer, 0),
            c_2.f(n_2.e, 1f),
            0L,
            0L,
            null,
            // The selected option is shown in a heavier weight
            if (gender.value == option) z_2.n else z_2.i,
            null,
            0L,
            null,
            V0.i_2(3),
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            48,
            0,
            130524
        )
    }
}
