/*
 * Renders one FAQ topic as a single semibold label: the topic's emoji, a space, then the text
 * topicTitle returns for the english flag, in the caller's answer color.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun AiAdvisorTopicTitle(
    topic: FaqTopic,
    answerText: Color,
    english: Boolean
) {
    val title = topic.emoji + " " + topicTitle(english, topic)
    // The 11 by 7 dp padding and 12.5 sp size match the cancel chip, so both chip kinds come out
    // alike.
    Text(
        title,
        modifier = Modifier.padding(horizontal = 11.dp, vertical = 7.dp),
        color = answerText,
        fontSize = 12.5.sp,
        fontWeight = FontWeight.SemiBold
    )
}
