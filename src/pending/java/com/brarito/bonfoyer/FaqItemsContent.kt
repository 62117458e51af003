/*
 * Lists every question of one FAQ topic as a tappable row and turns a tap into a question sent
 * through askFaq. Nothing here keeps state of its own: loading, the message list, suspect mode,
 * the input hint and the draft all come from the caller and are passed unchanged to askFaq, so the
 * caller and this list work on the same holders.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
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
import support.HelpIcons

@Composable
fun FaqItemsContent(
    topic: FaqTopic,
    english: Boolean,
    defaultHint: String,
    loading: MutableState<Boolean>,
    messages: SnapshotStateList<AdvisorMessage>,
    suspectMode: MutableState<Boolean>,
    inputHint: MutableState<String>,
    draft: MutableState<String>
) {
                    Column {
                        // The index is used only to put a divider between rows, so an empty topic
                        // draws nothing and a single item draws no divider.
                        topic.items.forEachIndexed { index, item ->
                            if (index > 0) {
                                HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.35f))
                            }
                            // Taps are ignored while loading.value is true, so this list cannot
                            // start another question until loading is cleared. Reading
                            // loading.value here also recomposes the row when it changes.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable(enabled = !loading.value) {
                                        askFaq(defaultHint, messages, loading, english, suspectMode, inputHint, draft, topic, item)
                                    }
                                    .padding(horizontal = 14.dp, vertical = 13.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // weight(1f) gives the label all the width left after the fixed 19
                                // dp icon, so a long label wraps instead of pushing the icon off
                                // the row.
                                Text(itemLabel(english, item), modifier = Modifier.weight(1f), fontSize = 14.sp, fontWeight = FontWeight.Medium)
                                Icon(HelpIcons.help(), contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.size(19.dp))
                            }
                        }
                    }
}
