/*
 * Renders a text button that sets the shared recovery flag to false, so every composable reading
 * that state hides once recomposition runs.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class LoginRecoveryLinkButton(
    private val recoveryOpenDelegate: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        val prop = recoveryOpenDelegate

        // Closes the recovery dialog.
        fun dismissRecovery() {
            // Setting false again is harmless, so double taps change nothing further.
            prop.value = false
        }

        TextButton(
            onClick = { dismissRecovery() },
            content = `ComposableSingletons$AuthScreensKt`.INSTANCE.`getLambda_18$app_release`(),
        )
    }
}
