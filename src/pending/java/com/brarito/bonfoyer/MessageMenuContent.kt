/*
 * Builds the action menu for one chat message as the content of a dropdown column. Each item
 * appears or not depending on the message's state (deleted for everyone, masked, mine, voice), on
 * whether the chat is a server chat, and on permission flags. Clicks are handed to separate action
 * functions. The menu talks to the rest of the screen only through the MutableState holders and
 * callbacks it was built with, and every handler is also given desktopMenuMessageId.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ClipboardManager
import com.brarito.bonfoyer.data.ChatMessage
import icons.copyIcon
import icons.deleteIcon
import icons.editIcon
import icons.forwardIcon
import icons.infoIcon
import icons.pinIcon
import icons.replyIcon
import icons.reportIcon

/**
 * Contenu du menu d'actions d'un message (répondre, copier, réactions, épingler, transfert, etc.).
 * Rendu dans le content d'un [ColumnScope] de `DropdownMenu` pour appeler directement les [DropdownMenuItem].
 */
private class MessageMenuContent(
    private val message: ChatMessage,
    private val canReplyMessages: Boolean,
    private val replyingToId: MutableState<String?>,
    private val desktopMenuMessageId: MutableState<String?>,
    private val clipboard: ClipboardManager,
    private val deletedCopyLabel: String,
    private val maskedCopyLabel: String,
    private val englishChat: Boolean,
    private val copiedNotice: String,
    private val serverChat: Boolean,
    private val onPinMessage: (ChatMessage) -> Unit,
    private val selectedMessageIds: MutableState<Set<String>>,
    private val canEditMessages: Boolean,
    private val editingMessageId: MutableState<String?>,
    private val draft: MutableState<String>,
    private val messageAlreadyReported: (ChatMessage) -> Boolean,
    private val reportMessageTarget: MutableState<ChatMessage?>,
    private val deleteSelectionIds: MutableState<Set<String>>,
    private val quickReactions: List<String>,
    private val onReactMessage: (ChatMessage, String) -> Unit,
    private val forwardOpen: MutableState<Boolean>,
    private val infoMessage: MutableState<ChatMessage?>,
) : @Composable ColumnScope.() -> Unit {
    /**
     * The receiver p1 is not used. Items are always emitted in this order: reply, copy, reactions,
     * pin, forward, info, edit, report, delete.
     */
    @Composable
    override operator fun invoke(p1: ColumnScope) {
        // False as soon as the message is deleted for everyone or masked. It hides reply,
        // reactions, pin and forward. Copy, info and delete are shown either way.
        val actionable = !message.deletedForEveryone && !message.masked
        // Répondre
        if (actionable && canReplyMessages) {
            // Reply needs both actionable and canReplyMessages, so an ordinary message in a chat
            // without reply permission gets no reply item.
            DropdownMenuItem(
                text = { Text(tr("Répondre", "Reply")) },
                onClick = remember(replyingToId, message, desktopMenuMessageId) {
                    // The remember keys are the state holder objects and the message, not their
                    // current values. The lambda is rebuilt only when one of those objects is
                    // replaced.
                    replyToMessageAction(message, replyingToId, desktopMenuMessageId)
                },
                leadingIcon = { Icon(replyIcon(), null) },
            )
        }
        // Copier
        DropdownMenuItem(
            text = { Text(tr("Copier", "Copy")) },
            onClick = remember(clipboard, message, deletedCopyLabel, maskedCopyLabel, englishChat, copiedNotice, desktopMenuMessageId) {
                // Copy is always shown. The labels for deleted and masked messages, englishChat
                // and the notice are all passed on, so what ends up on the clipboard is decided by
                // copyMessageAction.
                copyMessageAction(clipboard, message, deletedCopyLabel, maskedCopyLabel, englishChat, copiedNotice, desktopMenuMessageId)
            },
            leadingIcon = { Icon(copyIcon(), null) },
        )
        // Réactions
        if (actionable && !serverChat) {
            // The row's onClick is an empty remembered lambda, so tapping the row itself does
            // nothing. onReactMessage reaches only the text content built from quickReactions. The
            // item is hidden in server chats.
            DropdownMenuItem(
                text = composableLambdaReactions(quickReactions, onReactMessage, message, desktopMenuMessageId),
                onClick = remember { {} },
            )
        }
        // Épingler
        if (actionable && !serverChat) {
            // Pin uses the same condition as reactions and forward. Its label comes from
            // pinLabel(message).
            DropdownMenuItem(
                text = { Text(pinLabel(message)) },
                onClick = remember(onPinMessage, message, desktopMenuMessageId) {
                    pinMessageAction(onPinMessage, message, desktopMenuMessageId)
                },
                leadingIcon = { Icon(pinIcon(), null) },
            )
        }
        // Transférer (hors supprimé/masqué & conversations serveur)
        if (actionable && !serverChat) {
            DropdownMenuItem(
                text = { Text(tr("Transférer", "Forward")) },
                onClick = remember(selectedMessageIds, message, desktopMenuMessageId) {
                    // Passes both the selection set and the forward-dialog flag, so the forward
                    // action can work on both.
                    forwardMessageAction(message, selectedMessageIds, forwardOpen, desktopMenuMessageId)
                },
                leadingIcon = { Icon(forwardIcon(), null) },
            )
        }
        // Informations (toujours disponible)
        DropdownMenuItem(
            text = { Text(tr("Informations", "Info")) },
            onClick = remember(message, desktopMenuMessageId) {
                // Shown for every message, including deleted or masked ones.
                infoMessageAction(message, infoMessage, desktopMenuMessageId)
            },
            leadingIcon = { Icon(infoIcon(), null) },
        )
        // Modifier (mes messages, hors supprimé/masqué & messages vocaux)
        if (canEditMessages && message.mine &&
            !message.deletedForEveryone &&
            !message.masked &&
            message.voicePath == null
        ) {
            // These explicit checks match actionable and add two more: the message must be mine,
            // and voice messages (non-null voicePath) are excluded.
            DropdownMenuItem(
                text = { Text(tr("Modifier", "Edit")) },
                onClick = remember(editingMessageId, message, replyingToId, draft, desktopMenuMessageId) {
                    // Passes replyingToId and draft along with editingMessageId, so the edit
                    // action can touch the reply target and the composer text.
                    editMessageAction(message, editingMessageId, replyingToId, draft, desktopMenuMessageId)
                },
                leadingIcon = { Icon(editIcon(), null) },
            )
        }
        // Signaler (messages des autres personnes non encore signalés)
        if (!message.mine && !messageAlreadyReported(message)) {
            // Shown only for other people's messages. The messageAlreadyReported predicate runs
            // again on every recomposition of the menu.
            DropdownMenuItem(
                text = { Text(tr("Signaler", "Report")) },
                onClick = remember(reportMessageTarget, message, desktopMenuMessageId) {
                    reportMessageAction(message, reportMessageTarget, desktopMenuMessageId)
                },
                leadingIcon = { Icon(reportIcon(), null) },
            )
        }
        // Supprimer : toujours disponible
        DropdownMenuItem(
            text = { Text(tr("Supprimer", "Delete")) },
            onClick = remember(deleteSelectionIds, message, desktopMenuMessageId) {
                // Shown unconditionally, even for others' messages and deleted or masked ones. The
                // selection to delete goes through deleteSelectionIds.
                deleteMessageAction(message, deleteSelectionIds, desktopMenuMessageId)
            },
            leadingIcon = { Icon(deleteIcon(), null) },
        )
    }
}
