/*
 * Renders the cancel button paired with the deletion confirm button, sharing its deleteConfirm
 * state.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.style.TextOverflow
import com.brarito.bonfoyer.data.Conversation

@Composable
private fun DeleteDismissContent(deleteConfirm: MutableState<Conversation?>) {
    // Only nulls deleteConfirm, so no deletion callback runs. The label is capped at one
    // ellipsized line.
    M.e2_2.k({ deleteConfirm.value = null }) {
        Text(
            tr("Annuler", "Cancel"),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
