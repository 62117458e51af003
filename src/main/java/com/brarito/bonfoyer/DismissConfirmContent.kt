/*
 * Backs out of a pending deletion by resetting deleteConfirm to null without deleting anything.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.Conversation

@Composable
private fun DismissConfirmContent(deleteConfirm: MutableState<Conversation?>) {
  TextButton(onClick = { deleteConfirm.value = null }) {}
}
