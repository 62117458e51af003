/*
 * Draws the dismiss button of the account-deletion dialog; its click only sets the shared
 * deleteOpen state to false through a companion extension, and the caller's dialog hides on
 * recomposition.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// Bouton d'annulation de la confirmation de suppression : ferme simplement
// la boîte de dialogue (aucune suppression).
internal class AccountDeleteDialogContent(
    private val deleteOpen: MutableState<Boolean>,
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        TextButton(
                onClick = { deleteOpen.hideDeleteDialog() },
                content = { Text(tr("Garder mon compte", "Keep my account")) },
            )
    }

    private companion object {
        /**
         * Writes false directly; calling it while already closed changes nothing.
         */
        fun MutableState<Boolean>.hideDeleteDialog() {
            value = false
        }
    }
}
