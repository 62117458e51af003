/*
 * Fills a row with a heart outline icon, a 7dp gap and a label that shows the number of likes only
 * when it is positive. As a RowScope lambda object, it is meant to be passed as the content slot
 * of a row-based component such as a button.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class PremiumActiveCardLikesLambda(
    private val likesCount: Int,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The icon has a null content description because the label next to it carries the
        // meaning.
        Icon(Icons.Filled.FavoriteBorder, null, Modifier.size(17.dp))
        Spacer(Modifier.width(7.dp))
        // A count of 0 or below drops the number: 3 gives "See who likes you · 3" in English,
        // while 0 gives the plain label.
        val likesLabel =
            if (likesCount > 0) {
                tr("Voir qui t’aime · $likesCount", "See who likes you · $likesCount")
            } else {
                tr("Voir qui t’aime", "See who likes you")
            }
        Text(likesLabel, fontSize = 13.sp)
    }
}
