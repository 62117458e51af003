/*
 * Wraps a card body in a full-width column with 14 dp padding, 6 dp spacing and centred children.
 * It returns a composable, not UI, so a caller can pass it as another component's content slot.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.json.JSONObject

internal fun QueueFrameItemContent(
    content: @Composable ColumnScope.(JSONObject) -> Unit,
    item: JSONObject
): @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth().padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The column's scope becomes the receiver, so the body can use ColumnScope modifiers.
        content(item)
    }
}
