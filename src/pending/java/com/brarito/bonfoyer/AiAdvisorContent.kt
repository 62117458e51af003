/*
 * Lays out the advisor's bottom bar as a column of up to three rows: topic chips, the question
 * field with its send button, and a disclaimer. Every changing piece arrives from the caller as a
 * MutableState or a MutableList and is handed on to TopicChipsContent, SendButtonContent and
 * sendQuestion, so all of them work on the same objects. The draft state is written on each
 * keystroke through updateDraftAction and read back at tap time by onSendQuestion. The loading
 * flag decides what the send button shows.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import vectors.DisclaimerIcon

/**
 * Bottom composer of the AI advisor: topic chips once a conversation exists,
 * the question field with its send button, and the disclaimer line.
 */
private class AiAdvisorContent(
    private val messages: MutableList<ChatMessage>,
    private val defaultHint: String,
    private val english: Boolean,
    private val answerBackground: Color,
    private val loading: MutableState<Boolean>,
    private val suspectMode: MutableState<Boolean>,
    private val inputHint: MutableState<String>,
    private val answerText: Color,
    private val draft: MutableState<String>,
) {

    /**
     * FlowRow belongs to the experimental layout API, hence the opt-in.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun Sketch() {
        // navigationBarsPadding keeps the bar above the system navigation bar and imePadding lifts
        // it above the on-screen keyboard.
        Column(Modifier.fillMaxWidth().navigationBarsPadding().imePadding()) {
            // Chips appear only once there is at least one message; with an empty list the input
            // row is the top of the bar.
            if (messages.isNotEmpty()) {
                // Chips that overflow the width wrap onto further lines, 8 dp apart within a line
                // and 6 dp between lines.
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, top = 8.dp, end = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // The chips receive the same loading, messages, suspectMode and inputHint
                    // objects, so whatever they change is seen by the input row and by
                    // sendQuestion.
                    TopicChipsContent(
                        defaultHint = defaultHint,
                        english = english,
                        answerBackground = answerBackground,
                        loading = loading,
                        messages = messages,
                        suspectMode = suspectMode,
                        inputHint = inputHint,
                        answerText = answerText,
                    ).Sketch()
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 10.dp, end = 12.dp, bottom = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The placeholder is a composable lambda, so InputFieldLabel reads inputHint
                // itself and follows changes to it.
                val inputPlaceholder = @Composable { InputFieldLabel(inputHint) }

                // Delegating to draft means reading currentDraft reads draft.value, so the field
                // recomposes whenever draft changes, from here or elsewhere.
                var currentDraft by draft
                // The field is controlled: it always shows draft, and an edit appears only after
                // updateDraftAction stores it; singleLine keeps the input to one line.
                TextField(
                    modifier = Modifier.weight(1f),
                    value = currentDraft,
                    onValueChange = { updateDraftAction(it) },
                    placeholder = inputPlaceholder,
                    singleLine = true,
                    shape = A.e_2.a(),
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = answerText,
                        unfocusedTextColor = answerText,
                        focusedContainerColor = answerBackground,
                        unfocusedContainerColor = answerBackground,
                        focusedIndicatorColor = MaterialTheme.colorScheme.outline,
                        unfocusedIndicatorColor = MaterialTheme.colorScheme.outlineVariant,
                    ),
                )

                // The button is not disabled here; only its inside changes, to a spinner while
                // loading is true.
                FloatingActionButton(
                    modifier = Modifier.size(52.dp),
                    onClick = { onSendQuestion() },
                    shape = CircleShape,
                    content = { SendButtonContent(loading).Sketch() },
                )
            }

            // A disclaimer row always shown under the input, with a 16 dp side inset.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // contentDescription is null because the text beside it carries the message.
                Icon(
                    DisclaimerIcon.imageVector(),
                    contentDescription = null,
                    modifier = Modifier.size(13.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Spacer(Modifier.width(5.dp))
                // weight with fill = false lets long text wrap inside the remaining width while
                // short text takes only the room it needs.
                Text(
                    tr(
                        "Je ne remplace pas ton jugement. Ne partage pas d’infos sensibles.",
                        "I don't replace your judgment. Don't share sensitive info.",
                    ),
                    modifier = Modifier.weight(1f, fill = false),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                    lineHeight = 14.sp,
                )
            }
        }
    }

    /** Sends the current draft as a question. */
    private fun onSendQuestion() {
        // draft goes in both as the state and as its current text, so sendQuestion gets the value
        // read at tap time and also holds the state itself.
        sendQuestion(
            messages,
            loading,
            draft,
            suspectMode,
            english,
            defaultHint,
            inputHint,
            draft.value,
        )
    }

    /**
     * The only place here that writes draft; every edit from the TextField's onValueChange passes
     * through it.
     */
    private fun updateDraftAction(newValue: String) {
        draft.value = newValue
    }
}
