/*
 * Holds one reusable composable that shows a Text with what tr returns for "Motif
 * (obligatoire)"/"Reason (required)".
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object AdminScreensLambda8 {
    @JvmField
    val content: @Composable () -> Unit = {
        Text(tr("Motif (obligatoire)", "Reason (required)"))
    }
}
