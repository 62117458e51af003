/*
 * Renders the given reaction string as 20 sp text with small padding, and serves as the reaction
 * chip label in `ReactionDetailsSheet`.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun ReactionTitle(reaction: String) {
    Text(reaction, modifier = Modifier.padding(horizontal = 12.dp, vertical = 5.dp), fontSize = 20.sp)
}
