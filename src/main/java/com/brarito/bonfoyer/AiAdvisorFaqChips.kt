/*
 * Emits pill-shaped chips, one per FAQ topic, plus a cancel chip while suspect mode is on. Topic
 * taps hand the shared messages list and the loading, hint and suspect-mode states to openTopic.
 * Every chip is disabled while loading is true, and since these are snapshot states, writes made
 * by a tap recompose this list.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.AiAdvisorFaqChips(
    defaultHint: String,
    messages: SnapshotStateList<AdvisorMessage>,
    answerText: Color,
    answerBackground: Color,
    english: Boolean,
    loading: MutableState<Boolean>,
    inputHint: MutableState<String>,
    suspectMode: MutableState<Boolean>
) {
    FAQ_TOPICS.forEach { topic ->
        Surface(
            modifier = Modifier
                .clickable(enabled = !loading.value) {
                    // Passes the state holders themselves, not their current values, so openTopic
                    // can update them.
                    openTopic(
                        defaultHint,
                        messages,
                        loading,
                        suspectMode,
                        inputHint,
                        english,
                        topic
                    )
                },
            shape = CircleShape,
            color = MaterialTheme.colorScheme.surface,
            shadowElevation = softCardShadow(),
            border = faintCardBorder()
        ) {
            AiAdvisorTopicTitle(topic, answerText, english)
        }
    }
    // Shown only while suspectMode is true, so the chip disappears on the recomposition its own
    // tap triggers.
    if (suspectMode.value) {
        Surface(
            modifier = Modifier
                .clickable(enabled = !loading.value) {
                    // Restores the default hint and appends a confirmation message, with the
                    // english flag choosing the text directly rather than through tr.
                    suspectMode.value = false
                    inputHint.value = defaultHint
                    messages.add(
                        AdvisorMessage(if (english) "Check cancelled. Ask me your question." else "Vérification annulée. Pose-moi ta question.", false)
                    )
                },
            shape = CircleShape,
            color = answerBackground,
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
        ) {
            AiAdvisorCancelButton(answerText)
        }
    }
}
