/*
 * Composes the explanation that the user can sign in to this account or create a new one with
 * another address, as a single Text from tr.
 */
package com.brarito.bonfoyer

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object ServerAccountGateLambda9 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            tr(
                "Tu peux te connecter à ce compte, ou en créer un nouveau avec une autre adresse.",
                "You can sign in to this account, or create a new one with another address.",
                "\u064a\u0645\u0643\u0646\u0643 \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062f\u062e\u0648\u0644 \u0625\u0644\u0649 \u0647\u0630\u0627 \u0627\u0644\u062d\u0633\u0627\u0628 \u0623\u0648 \u0625\u0646\u0634\u0627\u0621 \u062d\u0633\u0627\u0628 \u062c\u062f\u064a\u062f \u0628\u0639\u0646\u0648\u0627\u0646 \u0622\u062e\u0631."
            )
        )
    }
}
