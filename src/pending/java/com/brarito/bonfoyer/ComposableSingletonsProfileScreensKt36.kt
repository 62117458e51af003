/*
 * Label-only content for a Share button, placed in the button's row scope.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val shareButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = tr("Partager", "Share"))
}
