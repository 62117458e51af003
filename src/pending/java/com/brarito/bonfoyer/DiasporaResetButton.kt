/*
 * Renders a button whose click clears the diaspora registration answers held in three caller-owned
 * MutableState values. The click goes through the companion's resetRegistrationState, so the same
 * reset can also run without the button, and every composable reading these states recomposes.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class DiasporaResetButton(
    val diaspora: MutableState<Boolean?>,
    val communityCode: MutableState<String>,
    val diasporaNoWarning: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Button({
                    resetRegistrationState(diaspora, communityCode, diasporaNoWarning)
                }
                , content = ComposableSingletons.AuthScreensKt.lambda_3)
    }

    companion object {
        /**
         * Sets diaspora to false rather than null, empties communityCode and clears
         * diasporaNoWarning; e.g. (null, "X", true) becomes (false, "", false).
         */
        fun resetRegistrationState(
            diaspora: MutableState<Boolean?>,
            communityCode: MutableState<String>,
            diasporaNoWarning: MutableState<Boolean>,
        ): Unit  {
            diaspora.value = false
            communityCode.value = ""
            diasporaNoWarning.value = false
            return Unit
        }
    }
}
