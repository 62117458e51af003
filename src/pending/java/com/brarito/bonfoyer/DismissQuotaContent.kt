/*
 * Renders a Close text button that hides the quota dialog by setting the shared requestQuotaDialog
 * flag to false.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

private data class DismissQuotaContent(
    private val requestQuotaDialog: MutableState<Boolean>
) {
    @Composable
    fun Content() {
        val modifier = Modifier.pressScale()
        // Remembered per holder, so recomposition reuses the same click lambda unless a different
        // state object is passed.
        val dismissQuotaAction = remember(requestQuotaDialog) { { requestQuotaDialog.value = false } }
        TextButton(onClick = dismissQuotaAction, modifier = modifier) {
            Text("Close")
        }
    }
}
