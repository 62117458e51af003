/*
 * The error-coloured button that carries out a block once it is confirmed. A click closes the
 * confirmation, calls onBlock, and then writes blockNotice into the shared conversation notice.
 * The notice is therefore set only after onBlock returns.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
internal fun ChatScreenBlockButton(
    onBlock: () -> Unit,
    conversationNotice: MutableState<String?>,
    blockNotice: String,
    blockConfirmOpen: MutableState<Boolean>
) {
    // Close the confirmation, block, then show the notice in the conversation.
    val onClick: () -> Unit = remember(onBlock, conversationNotice, blockNotice) {
        {
            // Closing the confirmation first hides it even while onBlock is still running.
            blockConfirmOpen.value = false
            onBlock()
            conversationNotice.value = blockNotice
        }
    }
    // Uses the theme's error colour as the button's container colour to mark the action as
    // destructive.
    val colors = ButtonDefaults.buttonColors(MaterialTheme.colorScheme.error)
    Button(
        onClick = onClick,
        modifier = Modifier.pressScale(),
        colors = colors,
    ) {
        Text(tr("Bloquer", "Block"))
    }
}
