/*
 * Renders the send-an-email label in a row-scoped slot, with its font weight taken from P0.z_2.m
 * instead of the Text default.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Exposed as `lambda-14` in ServerAccountGateSingletons.
 */
internal object ServerAccountGateLambda6 : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(
            tr(
                "Écrire un e-mail",
                "Send an email",
                "\u0625\u0631\u0633\u0627\u0644 \u0628\u0631\u064a\u062f \u0625\u0644\u0643\u062a\u0631\u0648\u0646\u064a"
            ),
            fontWeight = P0.z_2.m
        )
    }
}
