/*
 * Holds one reusable RowScope composable for a row content slot, showing text from tr for "Voir
 * plus"/"See more".
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object AdminScreensLambda9 {
    @JvmField
    val content: @Composable RowScope.() -> Unit = {
        Text(tr("Voir plus", "See more"))
    }
}
