/*
 * Renders the label of an outlined button that triggers a suspicious-message test. It takes the
 * button's RowScope as a parameter and shows one Text.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object SettingsScreensLambda18 {
    @Composable
    operator fun invoke(
        outlinedButtonScope: RowScope,
    ) {
        Text(
            tr(
                "Recevoir un message suspect (test anti-arnaque)",
                "Receive a suspicious message (scam test)",
            ),
        )
    }
}
