/*
 * Draws the translated See who likes you label at weight z_2.m as button row content, and it is
 * called through the object's invoke operator.
 */
package com.brarito.bonfoyer

import M.F4_2
import P0.z_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

private object MatchesLikesButtonLabel {
    @Composable
    operator fun invoke(
        `$this$Button`: RowScope,
    ) {
        F4_2.b(
            text = tr("Voir qui t’aime",
                "See who likes you"
            ),
            fontWeight = z_2.m
        )
    }
}
