/*
 * Draws one conversation-list row for a profile. On the left is a 48dp circular, cropped photo.
 * Beside it, a column holds the name and a time label on one line, a single-line preview of the
 * latest message, and a pending tag. Paired French and English strings go through tr, and the
 * preview falls back to a request-sent label.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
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
import com.brarito.bonfoyer.data.Profile

@Composable
internal fun LatestMessageRow(profile: Profile, message: ChatMessage?) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 6.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(11.dp)
    ) {
        AsyncImage(
            model = profile.photo,
            contentDescription = profile.name,
            modifier = Modifier.size(48.dp).clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        // Weight 1f gives this column all the width left after the 48dp photo and the 11dp gap, so
        // long text shrinks here instead of widening the row.
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(3.dp)) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The weighted name fills the line, which keeps the time label at its natural
                // width at the right end.
                Text(
                    profile.name,
                    Modifier.weight(1f),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    conversationTimeLabel(message),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp
                )
            }
            // A null message leaves latestText null, so the fallback label below is shown.
            // Otherwise visibleChatText gets the deleted and hidden-number labels, plus a flag
            // that is true only when the app language is "English".
            val latestText = message?.let {
                visibleChatText(
                    it,
                    tr("Message supprimé", "Deleted message"),
                    tr("Numéro masqué", "Number hidden"),
                    LocalAppLanguage.current == "English"
                )
            }
            Text(
                latestText ?: tr("Demande envoyée", "Request sent"),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The pending tag is drawn unconditionally, on a 10% alpha tint of the primary colour.
            ConversationTag(tr("En attente", "Pending"), MaterialTheme.colorScheme.primary.copy(alpha = 0.1f), MaterialTheme.colorScheme.primary)
        }
    }
}
