/*
 * Renders the exchangeLabel string as a single centred 14 sp label with weight FontWeight.n,
 * placed in a row by its caller.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

private class ChatScreen48_7_4(
    private val exchangeLabel: String
) {
    @Composable
    fun invoke(it: RowScope) {
        Text(exchangeLabel, fontSize = 14.sp, fontWeight = FontWeight.n, textAlign = TextAlign.Center)
    }
}
