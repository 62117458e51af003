/*
 * Holds one reusable composable that shows a Text with what tr returns for "Ajouter une note"/"Add
 * a note".
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object AdminScreensLambda5 {
    @JvmField
    val content: @Composable () -> Unit = {
        Text(tr("Ajouter une note", "Add a note"))
    }
}
