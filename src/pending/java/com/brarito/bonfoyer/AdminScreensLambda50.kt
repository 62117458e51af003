/*
 * Holds one reusable composable whose RowScope receiver lets it fill a row content slot. It shows
 * semibold text from tr for "Annoncer la version"/"Announce the version".
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal object AdminScreensLambda50 {
    @JvmField
    val content: @Composable RowScope.() -> Unit = {
        Text(tr("Annoncer la version", "Announce the version"), fontWeight = FontWeight.SemiBold)
    }
}
