/*
 * Lays out a message body as a row: a small icon for masked messages, then the body text, dimmed
 * when the content is deleted or masked. The caller's onTextLayout receives the text's layout
 * result.
 */
package com.brarito.bonfoyer

import D2.U3_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.c_2
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import c0.b_2
import com.brarito.bonfoyer.data.ChatMessage

internal class ReplyBodyContent(
    private val message: ChatMessage,
    private val metaColor: Color,
    private val bodyText: String,
) {
    @Composable
    operator fun invoke(onTextLayout: (TextLayoutResult) -> Unit) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = b_2.o,
                modifier = Modifier
            ) {
                // The icon needs masked and not deleted, so a message deleted for everyone shows
                // no icon even when it is masked.
                if (message.masked && !message.deletedForEveryone) {
                    Icon(
                        imageVector = U3_2.a(),
                        null,
                        modifier = c_2.p(Modifier, 15.dp),
                        tint = metaColor
                    )
                }
                Text(
                    text = bodyText,
                    color = when {
                        // Deleted or masked bodies use metaColor; every other body uses the fixed
                        // colour below, not metaColor.
                        message.deletedForEveryone || message.masked -> metaColor
                        else -> j0.w_2.g
                    },
                    fontSize = 15.sp,
                    onTextLayout = onTextLayout
                )
            }
    }
}
