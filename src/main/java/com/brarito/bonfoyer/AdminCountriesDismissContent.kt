/*
 * Renders the Cancel button of the open/close-all confirmation dialog as a composable function
 * object. A click goes through the companion helper, which clears confirmAll. Nothing reaches the
 * server.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/** Cancel button of the open/close-all confirmation dialog. */
class AdminCountriesDismissContent(
    private val confirmAll: MutableState<Boolean?>,
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        // Remembered without keys, so the click handler keeps the confirmAll captured on first
        // composition.
        val dismissConfirm: () -> Unit = remember { { dismissConfirmDialog(confirmAll) } }
        TextButton(onClick = dismissConfirm) {
            Text(tr("Annuler", "Cancel"))
        }
    }

    companion object {
        /** Dismisses the pending open/close-all confirmation with no server call. */
        fun dismissConfirmDialog(confirmAll: MutableState<Boolean?>) {
            // Null is the same value the confirm button writes before it starts its server call.
            confirmAll.value = null
        }
    }
}
