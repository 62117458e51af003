/*
 * Shows the literal OK in a row-scoped slot, exactly like GateOkLabel, but it is
 * wrapped separately as `lambda-9`.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object GateDialogOkLabel : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text("OK")
    }
}
