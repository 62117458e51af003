/*
 * Click handler that copies a message's visible text to the clipboard, shows the copied notice,
 * then clears desktopMenuMessageId to dismiss the menu.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.brarito.bonfoyer.data.ChatMessage

private class CopyMessageAction(
    private val clipboard: ClipboardManager,
    private val message: ChatMessage,
    private val deletedCopyLabel: String,
    private val maskedCopyLabel: String,
    private val englishChat: Boolean,
    private val copiedNotice: String,
    private val desktopMenuMessageId: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        // The copied text comes from visibleChatText with the deleted and masked labels, not from
        // raw message text.
        clipboard.setText(AnnotatedString(visibleChatText(message, deletedCopyLabel, maskedCopyLabel, englishChat)))
        AppFeedback.show(copiedNotice)
        desktopMenuMessageId.value = null
    }
}
