/*
 * Shows a fixed notice string as medium-weight text with 16dp horizontal and 12dp vertical
 * padding. The string is captured at construction, so new text needs a new instance.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class NoticeText(val notice: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(notice, modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp), fontWeight = FontWeight.Medium)
    }
}
