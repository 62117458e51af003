/*
 * Shows the given label as bold text, for use as the content of a button that provides a RowScope
 * to its content.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/* Label of the number exchange card button. */
private class NumberExchangeCardButtonLambda(
    private val buttonLabel: String
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(text = buttonLabel, fontWeight = FontWeight.Bold)
    }
}
