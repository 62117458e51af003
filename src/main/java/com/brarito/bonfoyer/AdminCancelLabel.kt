/*
 * Holds one reusable RowScope composable for a row content slot, showing text from tr for
 * "Annuler"/"Cancel".
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object AdminCancelLabel {
    @JvmField
    val content: @Composable RowScope.() -> Unit = {
        Text(tr("Annuler", "Cancel"))
    }
}
