/*
 * Renders the inside of one chat bubble: an optional forwarded label, a preview of the quoted
 * message, then either the text or a voice player, each followed by the shared meta row. Colors
 * depend on whether the message is mine and whether its id equals activeTargetId, so changing that
 * state recolors the bubble on the next recomposition. Deleted and masked messages replace their
 * text and never show the voice player. The messages list is read only to find the quoted parent.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.ui.theme.FoyerGreenDark

/**
 * Holds all inputs for one bubble; activeTargetId is shared state read during composition, so the
 * colors follow it without any new parameters.
 */
private class ChatMessageItemContent(
    private val message: ChatMessage,
    private val mineContentColor: Color,
    private val theirContentColor: Color,
    private val darkUi: Boolean,
    private val activeTargetId: MutableState<Long?>,
    private val messages: List<ChatMessage>,
    private val profile: Profile,
    private val deletedCopyLabel: String,
    private val maskedCopyLabel: String,
    private val englishChat: Boolean,
) {
    @Composable
    operator fun invoke() {
        // The active target's bubble uses the theme colors instead of the own-message colors.
        val messageColor = if (message.mine) {
            // A null target counts as no match, so with no active target an own bubble keeps its
            // own color, faded to 80% alpha.
            val target = activeTargetId.value
            if (target == null || message.id != target) {
                mineContentColor.copy(alpha = 0.8f)
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant
            }
        } else {
            MaterialTheme.colorScheme.onSurfaceVariant
        }
        // Inside own bubbles the quoted-message box is a faint 12% tint of the own color; other
        // bubbles use the theme's primaryContainer.
        val replyAccent =
            if (message.mine) mineContentColor.copy(alpha = 0.12f) else MaterialTheme.colorScheme.primaryContainer
        // Built once and handed to both the text and voice layouts, so the meta row shows in
        // either branch.
        val meta: @Composable () -> Unit = {
            ChatMessageMetaContent(message, messageColor)
        }
        // The order matters: deletion wins over masking, and an own deletion gets first-person
        // wording; only a message that is neither deleted nor masked shows its real text.
        val bodyText = if (message.deletedForEveryone && message.mine) {
            tr("Tu as supprimé ce message", "You deleted this message")
        } else if (message.deletedForEveryone) {
            tr("Ce message a été supprimé", "This message was deleted")
        } else if (message.masked) {
            tr("\u2022\u2022 Numéro masqué", "\u2022\u2022 Number hidden")
        } else {
            message.text
        }
        Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 7.dp)) {
            // The forwarded label is hidden once a message is deleted for everyone.
            if (message.forwarded && !message.deletedForEveryone) {
                Text(
                    tr("Transféré", "Forwarded"),
                    modifier = Modifier.padding(bottom = 3.dp),
                    color = messageColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            val replyToId = message.replyToId
            // Linear scan of the loaded messages; if the quoted message isn't in the list, no
            // reply preview is drawn.
            val parent = messages.firstOrNull { it.id == replyToId }
            if (parent != null) {
                val replyShape = RoundedCornerShape(12.dp)
                Surface(
                    modifier = Modifier.padding(bottom = 5.dp).fillMaxWidth(),
                    shape = replyShape,
                    color = replyAccent
                ) {
                    ReplyPreview(
                        parent,
                        profile,
                        message,
                        mineContentColor,
                        deletedCopyLabel,
                        maskedCopyLabel,
                        englishChat,
                        messageColor
                    )
                }
            }
            val voicePath = message.voicePath
            // Deleted or masked voice messages fall back to the text layout, so their replacement
            // text shows instead of the player; the last argument is 20.dp only for masked,
            // non-deleted messages.
            if (voicePath == null || message.deletedForEveryone || message.masked) {
                InlineMetaLayout(
                    {
                        Text(text = bodyText, color = messageColor)
                    },
                    meta,
                    if (message.masked && !message.deletedForEveryone) 20.dp else 0.dp
                )
            } else {
                // Same swap as the text color: an own message that is the active target takes the
                // other side's content color.
                val voiceContentColor = if (message.mine) {
                    val target = activeTargetId.value
                    if (target != null && message.id == target) theirContentColor else mineContentColor
                } else {
                    theirContentColor
                }
                // FoyerGreenDark is used only for own, non-target bubbles in light mode; for
                // example, own with no target and darkUi false gives FoyerGreenDark, and darkUi
                // true gives primary.
                val waveformColor = if (message.mine) {
                    val target = activeTargetId.value
                    if ((target == null || message.id != target) && !darkUi) {
                        FoyerGreenDark
                    } else {
                        MaterialTheme.colorScheme.primary
                    }
                } else {
                    MaterialTheme.colorScheme.primary
                }
                VoiceBubbleContent(
                    voicePath,
                    message.voiceDurationMs,
                    voiceContentColor,
                    messageColor,
                    waveformColor,
                    meta
                )
            }
        }
    }
}
