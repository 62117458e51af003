/*
 * Draws one group title as primary-coloured text, for use as a header row inside a lazy list.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class GroupHeaderItem(private val group: String) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
Text(group,
    color = MaterialTheme.colorScheme.primary,
    fontWeight = FontWeight.m,
    modifier = Modifier.padding(top = 10.dp,bottom = 4.dp))
    }
}
