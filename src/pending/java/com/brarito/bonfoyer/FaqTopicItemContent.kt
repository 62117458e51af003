/*
 * Draws one FAQ topic as a small vertical card: an emoji on a tinted rounded tile, then a bold
 * title and a muted subtitle. The english flag picks the subtitle field directly and is handed to
 * topicTitle for the title, so both lines follow the same language. Items are spaced 6 dp apart
 * inside 14 dp padding.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private class FaqTopicItemContent(
    private val topic: FaqTopic,
    private val english: Boolean,
) {

    @Composable
    fun Sketch() {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // The clip applies the 11 dp rounding, so the background can use a plain
            // RectangleShape and still come out rounded; the topic colour is drawn at 16% alpha.
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(RoundedCornerShape(11.dp))
                    .background(
                        color = topic.tile.copy(alpha = 0.16f),
                        shape = RectangleShape,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The emoji is centred in the 36 dp tile by contentAlignment.
                Text(topic.emoji, fontSize = 18.sp)
            }
            Text(topicTitle(english, topic), fontSize = 14.sp, fontWeight = FontWeight.Bold, lineHeight = 18.sp)
            // The subtitle uses the onSurfaceVariant colour at 12 sp, a step below the bold 14 sp
            // title.
            Text(if (english) topic.subEn else topic.subFr, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
