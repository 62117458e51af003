/*
 * Renders a message body row. An eye-off icon comes before a masked message that is not deleted,
 * followed by the text. The text is white, or in the muted meta color when the message is masked
 * or deleted for everyone. The caller's onTextLayout receives the text layout result.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.ChatMessage

@Composable
internal fun MessageBodyText(
    message: ChatMessage,
    metaColor: Color,
    bodyText: String,
    onTextLayout: (TextLayoutResult) -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Deleted for everyone takes precedence: a masked message that was deleted shows no icon,
        // though its text is still muted.
        if (message.masked && !message.deletedForEveryone) {
            Icon(
                Icons.Outlined.VisibilityOff,
                contentDescription = null,
                modifier = Modifier.size(15.dp),
                tint = metaColor
            )
        }
        // The caller chooses bodyText; this composable only picks its color and size.
        Text(
            bodyText,
            color = if (message.deletedForEveryone || message.masked) metaColor else Color.White,
            fontSize = 15.sp,
            onTextLayout = onTextLayout,
        )
    }
}
