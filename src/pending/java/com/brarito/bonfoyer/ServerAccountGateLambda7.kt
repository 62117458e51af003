/*
 * Renders the confirm label in a row-scoped slot, weighted by P0.z_2.m like the send-an-email
 * label, with three wordings passed to tr.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object ServerAccountGateLambda7 : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(tr("Valider", "Confirm", "\u062a\u0623\u0643\u064a\u062f"), fontWeight = P0.z_2.m)
    }
}
