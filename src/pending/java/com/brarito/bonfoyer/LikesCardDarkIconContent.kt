/*
 * Draws a 12 dp coral filled heart placed at the bottom-end corner of a box that carries no size
 * or padding of its own.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.ui.theme.FoyerCoral

internal class LikesCardDarkIconContent(private val darkLikes: Boolean) {
    @Composable
    operator fun invoke() {
        Box(Modifier, contentAlignment = Alignment.BottomEnd) {
            // A null content description marks the heart as decorative.
            Icon(Icons.Filled.Favorite, null, Modifier.size(12.dp), tint = FoyerCoral)
        }
    }
}
