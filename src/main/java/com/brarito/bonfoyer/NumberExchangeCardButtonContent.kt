/*
 * Draws the number-exchange card's button content as one bold text of the label given at
 * construction.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal class NumberExchangeCardButtonContent(
    private val buttonLabel: String,
) {
    @Composable
    operator fun invoke(it: RowScope) {
        Text(buttonLabel, fontWeight = FontWeight.Bold)
    }
}
