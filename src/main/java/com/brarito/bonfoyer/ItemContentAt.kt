package com.brarito.bonfoyer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import org.json.JSONObject

/**
 * Builds the lazy-list item body for index p. It draws a rounded Surface in a 45 percent
 * transparent surfaceVariant and puts the card body, wrapped by QueueFrameItemContent, inside it.
 * An index outside items throws.
 */
fun ItemContentAt(
    items: List<JSONObject>,
    content: @Composable ColumnScope.(JSONObject) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { p ->
    val item = items[p]
    Surface(
        shape = RoundedCornerShape(18.dp),
        color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.45f),
        content = QueueFrameItemContent(content, item)
    )
}
