/*
 * Renders a button that hides the diaspora warning by writing false into the shared
 * diasporaNoWarning state. Only that one flag changes, and the other registration state stays as
 * it is.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class DiasporaWarningDismissButton(val diasporaNoWarning: MutableState<Boolean>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Button({
                    dismissDiasporaWarning(diasporaNoWarning)
                }
                , content = ComposableSingletons.AuthScreensKt.lambda_4)
    }

    companion object {
        /**
         * Repeat calls are harmless: a flag that is already false stays false.
         */
        fun dismissDiasporaWarning(diasporaNoWarning: MutableState<Boolean>): Unit  {
            diasporaNoWarning.value = false
            return Unit
        }
    }
}
