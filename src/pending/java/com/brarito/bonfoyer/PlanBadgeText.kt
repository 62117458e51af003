/*
 * Draws a plan card badge as one bold Text with fixed padding and size, choosing its color from
 * the darkBadge flag given at construction.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.ui.theme.FoyerGoldInk

/** Plan card badge text, dark or gold. */
class PlanBadgeText(
    private val darkBadge: Boolean,
    private val badge: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // When darkBadge is true, the color comes from the color scheme's onTertiaryContainer.
        // Otherwise it is the FoyerGoldInk constant, which does not come from the color scheme.
        // The vertical padding is 4.dp.
        Text(
            badge,
            modifier = Modifier.padding(horizontal = 11.dp, vertical = 4.dp),
            color = if (darkBadge) MaterialTheme.colorScheme.onTertiaryContainer else FoyerGoldInk,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
