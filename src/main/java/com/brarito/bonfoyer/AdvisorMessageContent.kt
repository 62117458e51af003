/*
 * Draws the body of one chat message and, for replies, the actions that belong to them. The caller
 * owns feedbackOpen, and the report button only sets it to true. Whatever reacts to that flag
 * lives with the caller. Copying goes through copyMessage, which puts the text on the system
 * clipboard and confirms the copy through AppFeedback.
 */
package com.brarito.bonfoyer

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun AdvisorMessageContent(
    message: AdvisorMessage,
    answerText: Color,
    store: NativeStore?,
    context: Context,
    english: Boolean,
    feedbackOpen: MutableState<Boolean>
) {
                    Column(Modifier.padding(horizontal = 15.dp, vertical = 11.dp)) {
                        // The user's own messages sit on the primary colour, so they use
                        // onPrimary. Replies take the answerText colour from the caller.
                        Text(
                            message.text,
                            color = if (message.mine) MaterialTheme.colorScheme.onPrimary else answerText,
                            fontSize = 14.sp,
                            lineHeight = 20.sp
                        )
                        // The report button needs all three conditions: the message is a reply
                        // rather than the user's own, its report flag is set, and store is
                        // non-null. Here store is used only for that check.
                        if (!message.mine && message.report && store != null) {
                            Button(
                                onClick = { feedbackOpen.value = true },
                                modifier = Modifier.padding(top = 10.dp).heightIn(min = 38.dp),
                                shape = CircleShape,
                                contentPadding = PaddingValues(horizontal = 14.dp, vertical = 6.dp)
                            ) {
                                // The icon has no content description because the text beside it
                                // already names the action.
                                Icon(Icons.Filled.Info, contentDescription = null, modifier = Modifier.size(14.dp).padding(end = 6.dp))
                                Text(if (english) "Report response" else "Signaler la réponse", fontSize = 12.sp, maxLines = 1)
                            }
                        }
                        // Only replies get a copy button, so the user's own messages show text
                        // alone.
                        if (!message.mine) {
                            TextButton(
                                onClick = { copyMessage(context, message, english) },
                                contentPadding = PaddingValues(0.dp)
                            ) {
                                Text(if (english) "Copy" else "Copier", fontSize = 12.sp)
                            }
                        }
                    }
}

private fun copyMessage(context: Context, message: AdvisorMessage, english: Boolean) {
    // The cast relies on CLIPBOARD_SERVICE returning a ClipboardManager, which is what Android
    // provides for that service.
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // Only message.text is copied. "Bon Foyer" is the clip's label, not part of the pasted
    // content.
    clipboard.setPrimaryClip(ClipData.newPlainText("Bon Foyer", message.text))
    AppFeedback.show(if (english) "Copied" else "Réponse copiée")
}
