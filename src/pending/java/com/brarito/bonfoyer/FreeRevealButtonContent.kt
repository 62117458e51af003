/*
 * Fills a button row with a heart icon, a spacer and a label. The label's wording depends on
 * store.bonusReveals, which is read on each composition.
 */
package com.brarito.bonfoyer

import M.Icon
import M.Text
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Button content offering to spend a free reveal; the label shows the count when more than one is left.
private class FreeRevealButtonContent(
    private val store: NativeStore,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(
        rowScope: RowScope,
    ) {
        Icon(Heart, null, c_2.p(Modifier, 18.dp))
        Spacer(c_2.t(Modifier, 8.dp))
        // Only a count of exactly 1 selects the singular text. Any other count, including 0, shows
        // the number in brackets; for example, 3 gives "Use a free reveal (3)".
        val label =
            if (store.bonusReveals ==
                1
            ) {
                tr("Utiliser ma r\u00e9v\u00e9lation offerte", "Use my free reveal")
            } else {
                tr("Utiliser une r\u00e9v\u00e9lation offerte (${store.bonusReveals})", "Use a free reveal (${store.bonusReveals})")
            }
        Text(label, fontWeight = P0.z_2.m)
    }
}
