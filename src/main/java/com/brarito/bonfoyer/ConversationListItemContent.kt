/*
 * Draws one conversation row with an avatar, name, time, unread marker, message text and Accept
 * and Decline buttons that are always shown. The text comes from two sources. One is the stored
 * messages map, looked up by the conversation id. The other is the `latest` message, which fills
 * the summary line only when the map has nothing. Both buttons report the conversation to the
 * caller. Accept also opens it afterwards.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.Conversation
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.ui.theme.FoyerMint

@Composable
internal fun ConversationListItemContent(
    onViewMatchProfile: (Profile) -> Unit,
    profile: Profile,
    conversations: Map<String, List<ChatMessage>>,
    conversation: Conversation,
    unread: Boolean,
    latest: ChatMessage?,
    onAcceptRequest: (Conversation) -> Unit,
    onOpen: (Conversation, Boolean) -> Unit,
    onDeclineRequest: (Conversation) -> Unit,
) {
    val scheme = MaterialTheme.colorScheme
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 6.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(11.dp),
    ) {
        // Clipping before `clickable` keeps the touch ripple inside the circle, and a tap on
        // either the photo or the online dot reports the profile.
        Box(modifier = Modifier.clip(CircleShape).clickable { onViewMatchProfile(profile) }) {
            AsyncImage(profile.photo, profile.name, Modifier.size(48.dp).clip(CircleShape), ContentScale.Crop)
            // This dot is declared after the image, so it is drawn on top at the bottom-end
            // corner.
            if (profile.online) {
                Box(
                    modifier = Modifier.align(Alignment.BottomEnd).size(14.dp).background(FoyerMint, CircleShape),
                )
            }
        }
        // The weight gives this column all the width left after the avatar and the row spacing.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The weight makes the name take the remaining width, which pushes the time label
                // and unread dot to the right edge.
                Text(
                    text = profile.name,
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 17.sp,
                )
                Text(text = conversationTimeLabel(latest), color = scheme.onSurfaceVariant, fontSize = 12.sp)
                // The spacer is added only together with the dot, so a read row leaves no gap
                // after the time.
                if (unread) {
                    Spacer(modifier = Modifier.width(6.dp))
                    AlertDot(size = 10.dp)
                }
            }
            run {
                // The last element of this conversation's list is taken as the message to show.
                // The result is null both when the id has no entry and when its list is empty.
                val latestMessage = conversations[conversation.id]?.lastOrNull()
                if (latestMessage != null) {
                    // A deleted message is checked before a masked one, so a message that is both
                    // shows as deleted. That is why the fallback call gets empty placeholders:
                    // those two states never reach it.
                    val latestText = when {
                        latestMessage.deletedForEveryone -> tr("Message supprim\u00e9", "Deleted message")
                        latestMessage.masked -> tr("\u2022\u2022 Num\u00e9ro masqu\u00e9", "\u2022\u2022 Number hidden")
                        else -> visibleChatText(latestMessage, "", "", LocalAppLanguage.current == "English")
                    }
                    // An unread row uses the stronger colour and a medium weight, and the text may
                    // wrap to two lines.
                    Text(
                        text = latestText,
                        color = if (unread) scheme.onSurface else scheme.onSurfaceVariant,
                        fontWeight = if (unread) FontWeight.Medium else FontWeight.Normal,
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }
                // Without a stored message, preview the latest one or fall back to the request info.
                val latestPreview = if (latestMessage == null && latest != null) {
                    // Here nothing was checked beforehand, so `visibleChatText` gets real
                    // localized labels for the deleted and hidden cases.
                    visibleChatText(
                        latest,
                        tr("Message supprim\u00e9", "Deleted message"),
                        tr("Num\u00e9ro masqu\u00e9", "Number hidden"),
                        LocalAppLanguage.current == "English",
                    )
                } else {
                    null
                }
                // With a stored message, `latestPreview` is null, so this line shows
                // `requestInfoLine` under that message. With no stored message but `latest` set,
                // it shows that message's text. With neither, it shows the request info alone.
                val requestSummary = latestPreview ?: requestInfoLine(profile)
                Text(
                    text = requestSummary,
                    color = scheme.onSurfaceVariant,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Row(modifier = Modifier.padding(top = 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Accept calls `onAcceptRequest` first and then `onOpen` with true, so the
                    // conversation is opened only after the accept callback has run.
                    Button(
                        onClick = {
                            onAcceptRequest(conversation)
                            onOpen(conversation, true)
                        },
                        modifier = Modifier.heightIn(min = 48.dp).pressScale(),
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
                    ) {
                        Text(tr("Accepter", "Accept"))
                    }
                    // Decline reports the conversation and does not open it.
                    OutlinedButton(
                        onClick = { onDeclineRequest(conversation) },
                        modifier = Modifier.heightIn(min = 48.dp).pressScale(),
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
                    ) {
                        Text(tr("Refuser", "Decline"))
                    }
                }
            }
        }
    }
}
