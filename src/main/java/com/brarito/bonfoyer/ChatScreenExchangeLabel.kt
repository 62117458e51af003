/*
 * Shows the exchange label exactly as passed, in bold 14 sp centred text. It is an extension on
 * RowScope, so it is only callable inside a Row.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

@Composable
internal fun RowScope.ChatScreenExchangeLabel(
    exchangeLabel: String
) {
    Text(
        text = exchangeLabel,
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp,
        textAlign = TextAlign.Center
    )
}
