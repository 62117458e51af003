/*
 * Lays out the bottom part of the advisor screen: an optional area of past messages, a pill-shaped
 * question field with a round send button, and a one-line disclaimer. Every piece of mutable data
 * arrives as Compose state owned by the caller. The draft text, hint, loading flag, suspect-mode
 * flag and message list are therefore shared with AiAdvisorMessageList and sendQuestion rather
 * than held here. Typing writes into draftState, and tapping the button hands the current draft
 * and the same states to sendQuestion. The button's icon follows loadingState.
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Holds only references, so any change that sendQuestion or the message list makes to these states
 * is seen here on the next recomposition.
 */
internal class AiAdvisorContentLambda(
    private val messages: SnapshotStateList<AiAdvisorMessage>,
    private val defaultHint: String,
    private val english: Boolean,
    private val answerBackground: Color,
    private val loadingState: MutableState<Boolean>,
    private val suspectModeState: MutableState<Boolean>,
    private val inputHintState: MutableState<String>,
    private val answerText: Color,
    private val draftState: MutableState<String>
) {
    /**
     * FlowRow is marked experimental in this Compose layout API, hence the opt-in.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke() {
        // navigationBarsPadding and imePadding together keep the input row above both the system
        // navigation bar and an open keyboard.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .imePadding()
        ) {
            // With an empty list the message area is skipped entirely, so the input row sits
            // directly at the top of the column.
            if (messages.isNotEmpty()) FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 12.dp,
                        top = 8.dp,
                        end = 12.dp
                    ),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // The list receives the same state objects as the send button, so both paths act
                // on one shared conversation.
                AiAdvisorMessageList(
                    messages = messages,
                    defaultHint = defaultHint,
                    english = english,
                    answerBackground = answerBackground,
                    loadingState = loadingState,
                    suspectModeState = suspectModeState,
                    inputHintState = inputHintState,
                    answerText = answerText
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 12.dp,
                        top = 10.dp,
                        end = 12.dp,
                        bottom = 4.dp
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement
                    .spacedBy(8.dp)
            ) {
                // The field is fully controlled: each keystroke is stored in draftState and shown
                // back from it. The placeholder reads inputHintState, so a hint change recomposes
                // it. weight(1f) gives the field all the width left after the 52 dp button and the
                // 8 dp gap.
                TextField(
                    value = draftState.value,
                    onValueChange = { draftState.value = it },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text(inputHintState.value) },
                    singleLine = true,
                    shape = CircleShape,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = answerText,
                        unfocusedTextColor = answerText,
                        focusedContainerColor = answerBackground,
                        unfocusedContainerColor = answerBackground,
                        focusedIndicatorColor = MaterialTheme.colorScheme.outline,
                        unfocusedIndicatorColor = MaterialTheme.colorScheme.outlineVariant
                    )
                )
                // The draft is read at click time, so sendQuestion gets exactly what is typed at
                // that moment, which may be an empty string.
                FloatingActionButton(
                    onClick = {
                        sendQuestion(
                            messages = messages,
                            seedQuestion = draftState.value,
                            draftState = draftState,
                            inputHintState = inputHintState,
                            english = english,
                            defaultHint = defaultHint,
                            loadingState = loadingState,
                            suspectModeState = suspectModeState
                        )
                    },
                    modifier = Modifier.size(52.dp),
                    shape = CircleShape
                ) { AiAdvisorLoadingLambda(loadingState)() }
            }
            // Disclaimer footer
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 8.dp
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // contentDescription is null because the text beside the icon carries the message.
                Icon(
                    imageVector = Icons.Outlined.Info,
                    contentDescription = null,
                    modifier = Modifier.size(13.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
                Spacer(modifier = Modifier.width(5.dp))
                // weight(1f, fill = false) lets long text wrap within the remaining width without
                // stretching, so the icon and text stay grouped at the start.
                Text(
                    text = tr(
                        "Je ne remplace pas ton jugement. Ne partage pas d\u2019infos sensibles.",
                        "I don't replace your judgment. Don't share sensitive info."
                    ),
                    modifier = Modifier.weight(1f, fill = false),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                    lineHeight = 14.sp
                )
            }
        }
    }
}
