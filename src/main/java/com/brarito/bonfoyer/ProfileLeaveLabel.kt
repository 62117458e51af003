/*
 * Draws one tr text label inside a Row; Instance adapts invoke to the RowScope-receiver lambda
 * shape, passing its receiver on.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ProfileLeaveLabel {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: RowScope) {
                Text(tr("Quitter", "Leave"))
            }

    val Instance: (@Composable RowScope.() -> Unit) = {
        invoke(this)
    }
}
