/*
 * Renders the sign-in label in a row-scoped slot. ServerAccountGateSingletons exposes it as
 * `lambda-3`, so the field number differs from this object's number.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object ServerAccountGateLambda8 : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(
            tr(
                "Me connecter",
                "Sign in",
                "\u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062f\u062e\u0648\u0644"
            )
        )
    }
}
