/*
 * Composes the longer notice that the Bon Foyer account and its data were deleted, as a single
 * Text built from tr.
 */
package com.brarito.bonfoyer

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * ServerAccountGateSingletons wraps this object as `lambda-11`, and composition reaches it through
 * that field.
 */
internal object ServerAccountGateLambda3 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            tr(
                "Ton compte Bon Foyer et ses données ont été supprimés.",
                "Your Bon Foyer account and its data have been deleted.",
                "\u062a\u0645 \u062d\u0630\u0641 \u062d\u0633\u0627\u0628\u0643 \u0641\u064a \u0628\u0648\u0646 \u0641\u0648\u0627\u064a\u064a\u0647 \u0648\u0628\u064a\u0627\u0646\u0627\u062a\u0647."
            )
        )
    }
}
