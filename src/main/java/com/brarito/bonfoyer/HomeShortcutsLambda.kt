/*
 * Builds the home row of four shortcut tiles: mutual likes, likes received, visits and favorites.
 * Each tile gets a tint, a bilingual label from tr, and either a count badge or, for favorites,
 * the fresh flag. Every click goes to a callback supplied by the caller, mostly onMore with a
 * MorePage value. The class only reads its constructor values and keeps no state of its own.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Visibility
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.ui.theme.TileCoral
import com.brarito.bonfoyer.ui.theme.TileGold
import com.brarito.bonfoyer.ui.theme.TileGreen
import com.brarito.bonfoyer.ui.theme.TileVisits

/** Home list item with the row of shortcut tiles. */
internal class HomeShortcutsLambda(
    private val newMatches: Int,
    private val onMatchesSeen: () -> Unit,
    private val onSeeMatches: () -> Unit,
    private val newLikesBadge: Int,
    private val onMore: (MorePage) -> Unit,
    private val visitorsCount: Int,
    private val newVisitsBadge: Int,
    private val newFavorites: Boolean
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The visits badge only shows when there are visitors.
        val newVisits = if (visitorsCount > 0) newVisitsBadge else 0
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // No icon is passed for this tile. Its click calls onMatchesSeen before onSeeMatches,
            // so matches are marked seen before the navigation callback runs.
            HomeShortcut(
                icon = null,
                tint = TileGreen,
                label = tr("Coups de cœur", "Mutual likes"),
                fresh = false,
                modifier = Modifier.weight(1.0f, true),
                badge = newMatches,
                onClick = {
                    onMatchesSeen()
                    onSeeMatches()
                }
            )
            HomeShortcut(
                icon = ProfileSymbol.Heart,
                tint = TileCoral,
                label = tr("Qui t’aime", "Likes you"),
                fresh = false,
                modifier = Modifier.weight(1.0f, true),
                badge = newLikesBadge,
                onClick = { onMore(MorePage.LIKES) }
            )
            HomeShortcut(
                icon = Icons.Rounded.Visibility,
                tint = TileVisits,
                label = tr("Visites", "Visits"),
                fresh = false,
                modifier = Modifier.weight(1.0f, true),
                badge = newVisits,
                onClick = { onMore(MorePage.VISITORS) }
            )
            // Favorites pass no badge and show news only through fresh = newFavorites.
            HomeShortcut(
                icon = ProfileSymbol.StarFilled,
                tint = TileGold,
                label = tr("Favoris", "Favorites"),
                fresh = newFavorites,
                modifier = Modifier.weight(1.0f, true),
                onClick = { onMore(MorePage.FAVORITES) }
            )
        }
    }
}
