/*
 * Draws the dismissing button of the block dialog. It only clears blockConfirmOpen, so onBlock is
 * never called and the conversation notice stays as it was.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

private class ChatScreen57(
    private val blockConfirmOpen: MutableState<Boolean>
) {
    @Composable
    fun invoke() {
        OutlinedButton({ blockConfirmOpen.value = false }, modifier = Modifier.pressScale()) {
            ChatScreen57_1()
        }
    }
}
