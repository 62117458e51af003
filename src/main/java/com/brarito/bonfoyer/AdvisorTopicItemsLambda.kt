/*
 * Shows each FAQ item of a topic as a tappable row with a trailing arrow, and sends a tapped item
 * to askFaq along with the shared chat state: messages, loading, suspectMode, inputHint and draft.
 * Reading loading.value in the clickable ties every row to the loading state, so rows stop taking
 * taps while it is true.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun AdvisorTopicItems(
    topic: FaqTopic,
    english: Boolean,
    defaultHint: String,
    messages: SnapshotStateList<AdvisorMessage>,
    loading: MutableState<Boolean>,
    suspectMode: MutableState<Boolean>,
    inputHint: MutableState<String>,
    draft: MutableState<String>
) {
    Column(modifier = Modifier) {
        // A divider is drawn only before the second and later items, so n items give n-1 dividers,
        // and an empty items list leaves an empty Column.
        topic.items.forEachIndexed { itemIndex, item ->
            if (itemIndex > 0) Divider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.35f))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = !loading.value) { askFaq(defaultHint, messages, loading, english, suspectMode, inputHint, draft, topic, item) }
                    .padding(horizontal = 14.dp, vertical = 13.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the label all the width the arrow does not use, which keeps the
                // arrow at the right edge however long the label is.
                Text(itemLabel(english, item), modifier = Modifier.weight(1f), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                // The arrow has a null content description, so accessibility services announce
                // only the label.
                Icon(
                    Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    modifier = Modifier.size(19.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}
