/*
 * Draws the confirming button of the block dialog in the theme's error colour.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

private class ChatScreen56(
    private val onBlock: () -> Unit,
    private val conversationNotice: MutableState<String?>,
    private val blockNotice: String,
    private val blockConfirmOpen: MutableState<Boolean>
) {
    @Composable
    fun invoke() {
        Button(
            {
                // The dialog flag is cleared before onBlock runs. The notice is set only after
                // onBlock returns, so an exception thrown from onBlock leaves no block notice
                // shown.
                blockConfirmOpen.value = false
                onBlock()
                conversationNotice.value = blockNotice
            },
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
            modifier = Modifier.pressScale()
        ) { ChatScreen56_1() }
    }
}
