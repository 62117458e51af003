/*
 * Renders the inside of one topic card: a tinted square holding the topic's emoji, then its title
 * and a shorter subtitle, stacked with 6 dp gaps. The english flag chooses the subtitle field here
 * and is also passed to topicTitle.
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class AiAdvisorTopicLambda(
    private val topic: FaqTopic, private val english: Boolean
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .padding(14.dp),
            verticalArrangement = Arrangement
                .spacedBy(6.dp)
        ) {
            // clip comes before background so the tint is painted inside the 11 dp rounded
            // corners. The tile colour at 16% opacity gives a faint wash of the topic's colour.
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(RoundedCornerShape(11.dp))
                    .background(color = topic.tile.copy(alpha = 0.16f)),
                contentAlignment = Alignment.Center
            ) {
                Text(text = topic.emoji, fontSize = 18.sp)
            }
            Text(
                text = topicTitle(english, topic),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 18.sp
            )
            // The subtitle is picked directly from subEn or subFr and drawn smaller and in a muted
            // colour below the title.
            Text(
                text = if (english) topic.subEn else topic.subFr,
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
