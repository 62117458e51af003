/*
 * Composes the question asking whether to leave sign-up, as one Text. The French wording uses a
 * typographic apostrophe rather than a plain quote.
 */
package com.brarito.bonfoyer

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object ServerAccountGateLambda12 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            tr(
                "Quitter l’inscription ?",
                "Leave sign-up?",
                "\u0645\u063a\u0627\u062f\u0631\u0629 \u0627\u0644\u062a\u0633\u062c\u064a\u0644\u061f"
            )
        )
    }
}
