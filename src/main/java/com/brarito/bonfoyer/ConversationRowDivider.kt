/*
 * Modifier that draws, behind every row except the last, a card-coloured band over the row's
 * bottom edge and a 1dp divider inset 74dp from the left.
 */
package com.brarito.bonfoyer

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

private fun Modifier.conversationRowDivider(lastRow: Boolean, cardColor: Color, dividerColor: Color): Modifier {
    return drawBehind {
        if (!lastRow) {
            val dividerThickness = 1.dp.toPx()
            val edgeInset = 74.dp.toPx()
            val cutWidth = 10.dp.toPx()
            // Covers the gap below the row with the card colour, then draws an inset divider in it.
            drawRect(
                cardColor,
                topLeft = Offset(0f, size.height - 1f),
                size = Size(size.width, cutWidth + 2f)
            )
            // The line sits halfway down the 10dp band. At density 2, a 100px row gets the band
            // from y=99 to y=121 and a 2px line at y=110.
            drawRect(
                dividerColor,
                topLeft = Offset(edgeInset, cutWidth / 2f + size.height),
                size = Size(size.width - edgeInset, dividerThickness)
            )
        }
    }
}
