/*
 * Shows a count as small padded medium-weight text in the scheme's x colour.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A small accent-colored count pill on a section header row. */
@Composable
fun AdminRowCountLabel(count: Int?) {
    val c = LocalColorScheme.current
    // A null count prints as "null", because Kotlin's toString on a nullable Int returns that
    // text.
    Text(
        count.toString(),
        Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
        color = c.x,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium
    )
}
