/*
 * Draws the strip that shows which message is being replied to or edited: a thin accent bar, a
 * two-line text column and a close control. The header wording is chosen from editingMessageId and
 * message.mine. The preview line comes from visibleChatText, with the deleted and masked labels
 * and the englishChat flag handed on. The three MutableState holders are shared with the caller.
 * The close control is the only code here that writes them, and it resets reply and edit mode
 * together.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.Profile

@Composable
internal fun ReplyPreviewBar(
    message: ChatMessage,
    profile: Profile,
    deletedCopyLabel: String,
    maskedCopyLabel: String,
    englishChat: Boolean,
    editingMessageId: MutableState<Long?>,
    draft: MutableState<String>,
    replyingToId: MutableState<Long?>,
) {
    Row(
        Modifier
            .padding(start = 14.dp, top = 1.dp, end = 4.dp, bottom = 1.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 3 dp by 36 dp spacer with a background serves as the vertical accent bar beside the
        // text column.
        Spacer(
            Modifier
                .width(3.dp)
                .height(36.dp)
                .background(MaterialTheme.colorScheme.primary, CircleShape),
        )
        Column(Modifier.weight(1f)) {
            // Edit mode takes priority: while editingMessageId is non-null the header shows the
            // editing wording, even for one's own message. Otherwise message.mine chooses between
            // "reply to you" and a wording that uses the profile's name.
            Text(
                if (editingMessageId.value != null) {
                    tr("Modification", "Editing")
                } else if (message.mine) {
                    tr("Réponse à toi", "Reply to you")
                } else {
                    tr(
                        "Réponse à ${profile.name}",
                        "Reply to ${profile.name}",
                    )
                },
                color = MaterialTheme.colorScheme.primary,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // The preview is clipped to one ellipsized line, so a long message never makes the
            // strip taller than the header plus this line.
            Text(
                visibleChatText(
                    message = message,
                    deletedLabel = deletedCopyLabel,
                    maskedLabel = maskedCopyLabel,
                    english = englishChat,
                ),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // The draft check must run before editingMessageId is set to null, or the check would
        // never see a non-null id and the text would stay. Closing a plain reply keeps whatever
        // was typed. Both ids are always cleared.
        IconButton(
            onClick = {
                // Leaving edit mode also clears the composer text
                if (editingMessageId.value != null) {
                    draft.value = ""
                }
                editingMessageId.value = null
                replyingToId.value = null
            },
            modifier = Modifier.size(48.dp),
        ) {
            Text(
                "x",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
            )
        }
    }
}
