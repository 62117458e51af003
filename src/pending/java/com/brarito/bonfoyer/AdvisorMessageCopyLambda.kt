/*
 * Draws the body of one chat message. Own messages show only their text. Replies also get a copy
 * button, and reported replies get a feedback button when a store is present. The feedback button
 * only sets the shared feedbackOpen state to true, and whatever observes that state reacts to it.
 * Copying puts the message text on the system clipboard and then shows a confirmation through
 * AppFeedback in the chosen language.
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
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun AdvisorMessageContent(
    message: AdvisorMessage,
    answerText: Color,
    store: NativeStore?,
    feedbackOpen: MutableState<Boolean>,
    context: Context,
    english: Boolean
) {
    Column(modifier = Modifier.padding(horizontal = 15.dp, vertical = 11.dp)) {
        // Own messages use the theme's onPrimary colour, and replies use the answerText colour
        // passed in by the caller.
        Text(
            text = message.text,
            color = if (message.mine) MaterialTheme.colorScheme.onPrimary else answerText,
            fontSize = 14.sp,
            lineHeight = 20.sp
        )
        // Reported answers offer a way to send feedback, only when a store is available
        if (!message.mine && message.report && store != null) {
            OutlinedButton(
                onClick = { openFeedbackAction(feedbackOpen) },
                modifier = Modifier
                    .padding(top = 10.dp)
                    .heightIn(min = 38.dp),
                shape = CircleShape,
                contentPadding = PaddingValues(horizontal = 14.dp, vertical = 6.dp)
            ) {
                Icon(Icons.AutoMirrored.Filled.Send, contentDescription = "Reporting", modifier = Modifier.size(20.dp))
            }
        }
        // Every reply can be copied, whether or not it is reported, and the button has no padding
        // so it stays compact under the text.
        if (!message.mine) TextButton(onClick = { copyMessageAction(context, message, english) }, contentPadding = PaddingValues(0.dp)) {
            Text(if (english) "Copy" else "Copier", fontSize = 12.sp)
        }
    }
}

private fun copyMessageAction(context: Context, message: AdvisorMessage, english: Boolean) {
    // "clipboard" is the string value of Context.CLIPBOARD_SERVICE, which returns a
    // ClipboardManager.
    val clipboard = context.getSystemService("clipboard") as ClipboardManager
    // "Bon Foyer" is only the clip's label. The copied content is just message.text.
    clipboard.setPrimaryClip(ClipData.newPlainText("Bon Foyer", message.text))
    AppFeedback.show(if (english) "Copied" else "Réponse copiée")
}

/**
 * This only ever sets the state to true, so the UI that opens must set it back to false to close.
 */
private fun openFeedbackAction(feedbackOpen: MutableState<Boolean>) { feedbackOpen.value = true }
