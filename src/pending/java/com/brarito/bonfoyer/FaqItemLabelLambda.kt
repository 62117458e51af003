/*
 * Shows a FAQ item's label in the current language, using the same padding, 12.5sp size and
 * semibold weight as the related-topic chips.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun FaqItemChipLabel(item: FaqItem, english: Boolean) {
    Text(itemLabel(english, item), modifier = Modifier.padding(horizontal = 12.dp, vertical = 7.dp), fontSize = 12.5.sp, fontWeight = FontWeight.SemiBold)
}
