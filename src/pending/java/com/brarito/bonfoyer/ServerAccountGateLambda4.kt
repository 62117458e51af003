/*
 * Renders the retry label inside a row-scoped slot. The RowScope argument is accepted only to fit
 * the slot type and is never used.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object ServerAccountGateLambda4 : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(
            tr(
                "Réessayer",
                "Retry",
                "\u0625\u0639\u0627\u062f\u0629 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629"
            )
        )
    }
}
