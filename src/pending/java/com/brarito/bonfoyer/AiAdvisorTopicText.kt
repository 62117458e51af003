/*
 * Renders a suggestion chip's label as the topic's emoji, a space, then its title chosen by the
 * english flag.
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
fun AiAdvisorTopicText(topic: FaqTopic, answerText: Color, english: Boolean) {
    // The padding and the 12.5 sp medium text match AiAdvisorCancelRow, so all chips look alike.
    Text("${topic.emoji} ${topicTitle(english, topic)}", modifier = Modifier.padding(horizontal = 11.dp, vertical = 7.dp), color = answerText, fontSize = 12.5.sp, fontWeight = FontWeight.Medium)
}
