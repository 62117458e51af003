/*
 * Renders the sign-out label in a row-scoped slot. The RowScope argument is unused, and the text
 * comes from tr with three wordings.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object ServerAccountGateLambda11 : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(
            tr(
                "Se déconnecter",
                "Sign out",
                "\u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062e\u0631\u0648\u062c"
            )
        )
    }
}
