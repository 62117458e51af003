/*
 * Composes the notice that the sign-in is already verified and that the user should finish the
 * profile or sign out to switch accounts.
 */
package com.brarito.bonfoyer

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Exposed through ServerAccountGateSingletons as `lambda-8`. It has no parameters, so it fits
 * plain composable slots rather than row-scoped ones.
 */
internal object ServerAccountGateLambda13 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            tr(
                "Ton identifiant est déjà vérifié. Termine ton profil, ou déconnecte-toi pour utiliser un autre compte.",
                "Your sign-in is already verified. Finish your profile, or sign out to use another account.",
                "\u062a\u0645 \u0627\u0644\u062a\u062d\u0642\u0642 \u0645\u0646 \u0647\u0648\u064a\u062a\u0643. \u0623\u0643\u0645\u0644 \u0645\u0644\u0641\u0643 \u0627\u0644\u0634\u062e\u0635\u064a \u0623\u0648 \u0633\u062c\u0651\u0644 \u0627\u0644\u062e\u0631\u0648\u062c \u0644\u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u062d\u0633\u0627\u0628 \u0622\u062e\u0631."
            )
        )
    }
}
