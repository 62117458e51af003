/*
 * Another plain “cancel” label, with the same text as CancelTextButton.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun CancelTextButton2() {
    Text(tr("Annuler", "Cancel"))
}
