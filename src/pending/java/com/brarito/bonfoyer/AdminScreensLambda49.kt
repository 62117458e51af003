/*
 * Holds one reusable composable that shows a Text with what tr returns for
 * "Obligatoire"/"Required".
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object AdminScreensLambda49 {
    @JvmField
    val content: @Composable () -> Unit = {
        Text(tr("Obligatoire", "Required"))
    }
}
