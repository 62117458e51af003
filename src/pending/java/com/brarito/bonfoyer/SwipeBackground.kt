/*
 * Draws the red delete backdrop behind a swiped row: a rounded box whose tint deepens with swipe
 * progress and holds a delete icon and a label at the trailing edge. The icon and label fade and
 * grow through SwipeGraphicsLayer. swipeProgress is fixed for each instance, while redFade is a
 * State that is read during composition, so a change to it recomposes the box. The RowScope
 * parameter lets an instance be called as a row-scoped content block.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class SwipeBackground(
    private val swipeProgress: Float,
    private val redFade: State<Float>,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Tint alpha is (0.2 + progress × 0.7) × redFade, so with redFade at 1 it is 0.2 at
        // progress 0 and 0.9 at progress 1, and a redFade of 0 hides the tint. The 22 dp end
        // padding keeps the end-aligned content away from the rounded edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(18.dp))
                .background(
                    Color(0xFFC84B3E).copy(
                        alpha = (0.2f + swipeProgress * 0.7f) * redFade.value,
                    ),
                )
                .padding(end = 22.dp),
            contentAlignment = Alignment.CenterEnd,
        ) {
            // remember keyed on swipeProgress reuses the same SwipeGraphicsLayer until the
            // progress changes and then builds a new one.
            Column(
                modifier = Modifier.graphicsLayer(remember(swipeProgress) { SwipeGraphicsLayer(swipeProgress) }),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The icon description and the label below it use the same tr pair, so the spoken
                // text and the visible text match.
                Icon(
                    Icons.Filled.Delete,
                    contentDescription = tr("Supprimer", "Delete"),
                    modifier = Modifier.size(26.dp),
                    tint = Color.White,
                )
                Text(
                    tr("Supprimer", "Delete"),
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}
