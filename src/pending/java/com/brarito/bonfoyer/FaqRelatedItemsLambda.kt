/*
 * Fills a FlowRow with chips for a related topic. It shows up to two of the topic's items that
 * have not been asked yet, each of which asks its item through askFaq, and then one more chip that
 * calls showAllTopics. Because it extends FlowRowScope, it can only be called inside FlowRow
 * content.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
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
 * FlowRowScope belongs to the experimental layout API, so the opt-in is required.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun FlowRowScope.RelatedFaqChips(
    relatedTopic: FaqTopic,
    english: Boolean,
    asked: Set<String>,
    defaultHint: String,
    messages: SnapshotStateList<AdvisorMessage>,
    loading: MutableState<Boolean>,
    suspectMode: MutableState<Boolean>,
    inputHint: MutableState<String>,
    draft: MutableState<String>
) {
    // Items are matched against asked by their label in the current language, so asked must hold
    // labels in that same language. The filter runs before take(2): with items A, B and C where A
    // is asked, the chips are B and C. If every item has been asked, no item chips are shown.
    relatedTopic.items.filter { itemLabel(english, it) !in asked }.take(2).forEach { item ->
        Surface(
            modifier = Modifier.clickable { askFaq(defaultHint, messages, loading, english, suspectMode, inputHint, draft, relatedTopic, item) },
            shape = CircleShape,
            color = MaterialTheme.colorScheme.surface,
            shadowElevation = softCardShadow(),
            border = faintCardBorder()
        ) {
            Text(itemLabel(english, item), modifier = Modifier.padding(horizontal = 12.dp, vertical = 7.dp), fontSize = 12.5.sp, fontWeight = FontWeight.SemiBold)
        }
    }
    // This chip is always added, even when no item chips remain.
    Surface(
        modifier = Modifier.clickable { showAllTopics(defaultHint, messages, suspectMode, inputHint) },
        shape = CircleShape,
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = softCardShadow(),
        border = faintCardBorder()
    ) {
        Text("", modifier = Modifier.padding(horizontal = 12.dp, vertical = 7.dp), fontSize = 12.5.sp, fontWeight = FontWeight.SemiBold)
    }
}
