/*
 * Plain “cancel” label text, with no custom size or weight.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun CancelTextButton() {
    Text(tr("Annuler", "Cancel"))
}
