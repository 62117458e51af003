/*
 * The icons the app draws for likes and favorites, named once so the like and star animations and
 * their callers share the same filled and outline pairs.
 */
package com.brarito.bonfoyer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.FavoriteBorder
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.StarOutline
import androidx.compose.ui.graphics.vector.ImageVector

object ProfileSymbol {
    val Heart: ImageVector get() = Icons.Rounded.Favorite
    val HeartOutline: ImageVector get() = Icons.Rounded.FavoriteBorder
    val StarFilled: ImageVector get() = Icons.Rounded.Star
    val StarOutline: ImageVector get() = Icons.Rounded.StarOutline
}
