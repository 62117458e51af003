/*
 * Renders the Échanger vos numéros/Exchange your numbers title, semi-bold and centred.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

internal object ChatExchangeNumbersTitle {
    @Composable
    fun Content() {
                            // TextAlign.Center centres each line within the text's own width, so
                            // wrapped lines stay balanced.
                            Text(
                                tr("Échanger vos numéros", "Exchange your numbers"),
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Center
                            )
    }
}
