/*
 * Draws the quoted-reply header inside a bubble. It shows the replied message's author and its
 * visible text on one line. The author name is tinted by whether the outer message is the user's
 * own, while the quoted text always uses the meta color.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.Profile

@Composable
internal fun ReplyPreviewContent(
    replied: ChatMessage,
    profile: Profile,
    message: ChatMessage,
    mineContentColor: Color,
    deletedCopyLabel: String,
    maskedCopyLabel: String,
    englishChat: Boolean,
    metaColor: Color,
) {
    Column(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 5.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The author is "You" in the chat language when the replied message is mine; any other
        // message shows the profile name.
        Text(
            if (replied.mine) "Toi".tr("You") else profile.name,
            color = if (message.mine) mineContentColor else MaterialTheme.colorScheme.primary,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold
        )
        // visibleChatText receives the deleted and masked labels and the language flag. Long text
        // is clipped to a single line with an ellipsis, so the header height stays fixed.
        Text(
            replied.visibleChatText(
                deletedCopyLabel,
                maskedCopyLabel,
                englishChat
            ),
            color = metaColor,
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
