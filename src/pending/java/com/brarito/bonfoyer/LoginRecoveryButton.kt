/*
 * Renders a text button whose click writes false into the caller-owned recovery flag, so anything
 * composed on that flag hides on the next recomposition.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class LoginRecoveryButton(
    private val recoveryOpenDelegate: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        val prop = recoveryOpenDelegate

        // Closes the recovery dialog.
        fun dismissRecovery() {
            // Writing false is idempotent, so repeated clicks leave the flag unchanged.
            prop.value = false
        }

        TextButton(
            onClick = { dismissRecovery() },
            content = `ComposableSingletons$AuthScreensKt`.INSTANCE.`getLambda_16$app_release`(),
        )
    }
}
