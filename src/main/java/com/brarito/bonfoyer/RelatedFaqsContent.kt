/*
 * Offers follow-up questions after an answer. It shows up to two not-yet-asked items from a
 * related topic as chips, then a chip that leads to the full topic list. A question chip goes
 * through askFaq with the caller's shared state, and the last chip calls showAllTopics. Both paths
 * therefore act on the same message list and input state that the caller owns.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * FlowRow belongs to the experimental layout API, hence the opt-in. It moves chips onto a new line
 * when the row runs out of width, with 7 dp between chips in both directions.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun RelatedFaqsContent(
    relatedTopic: FaqTopic,
    defaultHint: String,
    asked: Set<String>,
    english: Boolean,
    messages: SnapshotStateList<AdvisorMessage>,
    loading: MutableState<Boolean>,
    suspectMode: MutableState<Boolean>,
    inputHint: MutableState<String>,
    draft: MutableState<String>
) {
                FlowRow(horizontalArrangement = Arrangement.spacedBy(7.dp), verticalArrangement = Arrangement.spacedBy(7.dp)) {
                    // Items are matched against asked by their label in the current language, and
                    // the first two unmatched ones are kept in topic order. For example, with
                    // labels A, B, C and asked = {A}, the chips are B and C. With all three asked,
                    // no question chips appear.
                    relatedTopic.items.filter { itemLabel(english, it) !in asked }.take(2).forEach { item ->
                        Surface(
                            modifier = Modifier.clickable { askFaq(defaultHint, messages, loading, english, suspectMode, inputHint, draft, relatedTopic, item) },
                            shape = CircleShape,
                            color = MaterialTheme.colorScheme.surface,
                            shadowElevation = softCardShadow(),
                            border = faintCardBorder()
                        ) { Text(itemLabel(english, item), modifier = Modifier.padding(horizontal = 12.dp, vertical = 7.dp), fontSize = 12.5.sp, fontWeight = FontWeight.Medium) }
                    }
                    // This chip is always drawn, so the row is never empty, even after every
                    // related question has been asked.
                    Surface(
                        modifier = Modifier.clickable { showAllTopics(defaultHint, messages, suspectMode, inputHint) },
                        shape = CircleShape,
                        color = MaterialTheme.colorScheme.surface,
                        shadowElevation = softCardShadow(),
                        border = faintCardBorder()
                    ) { Text(if (english) "All questions" else "Toutes les questions", modifier = Modifier.padding(horizontal = 12.dp, vertical = 7.dp), fontSize = 12.5.sp, fontWeight = FontWeight.Medium) }
                }
}
