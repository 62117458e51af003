/*
 * Body text warning the user that their edits will not be saved if they continue.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val unsavedChangesText: @Composable () -> Unit = {
    Text(text = tr("Tes modifications ne seront pas enregistrées.", "Your changes will not be saved."))
}
