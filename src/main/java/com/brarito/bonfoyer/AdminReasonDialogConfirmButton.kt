/*
 * Displays the confirm label as the text of the dialog's confirm button.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun AdminReasonDialogConfirmButton(confirm: String) {
    Text(confirm)
}
