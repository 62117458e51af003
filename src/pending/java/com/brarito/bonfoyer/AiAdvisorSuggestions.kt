/*
 * Fills a flow row with suggestion chips: one for each FAQ topic, plus a cancel chip while suspect
 * mode is on. All chips ignore taps while loading is true. Topic taps pass the shared states to
 * openTopic, while the cancel chip changes those states itself.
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
fun FlowRowScope.AiAdvisorSuggestions(
    defaultHint: String,
    english: Boolean,
    loading: MutableState<Boolean>,
    messages: SnapshotStateList<AdvisorMessage>,
    suspectMode: MutableState<Boolean>,
    inputHint: MutableState<String>,
    answerText: Color,
    answerBackground: Color,
) {
    // Chips follow the order of FAQ_TOPICS; the enabled flag is read on every recomposition, so
    // chips can be tapped again as soon as loading turns false.
    FAQ_TOPICS.forEach { topic ->
        Surface(
            modifier = Modifier.clickable(enabled = !loading.value) { openTopic(topic, defaultHint, messages, loading, suspectMode, inputHint, english) },
            shape = CircleShape,
            color = MaterialTheme.colorScheme.surface,
            shadowElevation = softCardShadow(),
            border = faintCardBorder(),
        ) { AiAdvisorTopicText(topic, answerText, english) }
    }
    // Chip that leaves suspect mode and restores the default input hint
    if (suspectMode.value) Surface(
        modifier = Modifier.clickable(enabled = !loading.value) {
            // The chip is only composed while suspectMode is true, so clearing it removes this
            // chip on the next recomposition.
            suspectMode.value = false
            inputHint.value = defaultHint
            // The reply is added as an assistant message (fromUser false), with its language
            // picked by the english flag rather than through tr.
            messages.add(AdvisorMessage(if (english) "Check cancelled. Ask me your question." else "V\u00e9rification annul\u00e9e. Pose-moi ta question.", fromUser = false))
        },
        shape = CircleShape,
        color = answerBackground,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) { AiAdvisorCancelRow(answerText) }
}
