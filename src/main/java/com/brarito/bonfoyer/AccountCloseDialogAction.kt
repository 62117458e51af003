/*
 * Provides the delete dialog's dismiss button. It only sets deleteOpen to false and touches none
 * of the code-step state or the account.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Closes the delete-account dialog without deleting anything. */
private fun closeDeleteDialog(deleteOpen: MutableState<Boolean>) { deleteOpen.value = false }

@Composable
private fun DeleteDismissButton(deleteOpen: MutableState<Boolean>, label: @Composable RowScope.() -> Unit) {
    TextButton(onClick = { closeDeleteDialog(deleteOpen) }, content = label)
}
