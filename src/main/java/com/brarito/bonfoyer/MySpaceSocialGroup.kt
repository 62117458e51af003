/*
 * Renders the social block of the personal space menu as six fixed rows, each opening one MorePage
 * through the onOpenPage callback. Two rows can show a new badge driven by constructor values, and
 * the others are plain links. Click handlers are companion functions wrapped in lambdas remembered
 * against onOpenPage, so they are rebuilt only when that callback changes.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Contacts
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.Groups
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.Visibility
import androidx.compose.material.icons.rounded.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.ui.theme.TileBlue
import com.brarito.bonfoyer.ui.theme.TileCoral
import com.brarito.bonfoyer.ui.theme.TileGold
import com.brarito.bonfoyer.ui.theme.TileGreen
import com.brarito.bonfoyer.ui.theme.TileGrey
import com.brarito.bonfoyer.ui.theme.TileVisits

/**
 * The flags and the count are fixed for each instance, so the badges change only when the group is
 * composed again with different values.
 */
internal class MySpaceSocialGroup(
    private val newLikes: Boolean,
    private val onOpenPage: (MorePage) -> Unit,
    private val newVisits: Boolean,
    private val visitorsCount: Int,
) {
    companion object {
        fun openLikes(onOpenPage: (MorePage) -> Unit) = onOpenPage(MorePage.LIKES)
        fun openVisitors(onOpenPage: (MorePage) -> Unit) = onOpenPage(MorePage.VISITORS)
        fun openFavorites(onOpenPage: (MorePage) -> Unit) = onOpenPage(MorePage.FAVORITES)
        fun openContacts(onOpenPage: (MorePage) -> Unit) = onOpenPage(MorePage.CONTACTS)
        fun openHiddenProfiles(onOpenPage: (MorePage) -> Unit) =
            onOpenPage(MorePage.HIDDEN_PROFILES)
        fun openFamilyOpinions(onOpenPage: (MorePage) -> Unit) =
            onOpenPage(MorePage.FAMILY_OPINIONS)
    }

    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        // The likes badge mirrors newLikes with no further condition.
        SpaceMenuRow(
            icon = Icons.Rounded.Favorite,
            title = tr("Qui t’aime", "Who likes you"),
            tile = TileCoral,
            showNew = newLikes,
            onClick = remember(onOpenPage) { { openLikes(onOpenPage) } },
        )
        // The visits badge needs both the flag and at least one visitor: newVisits true with
        // visitorsCount 0 shows no badge.
        SpaceMenuRow(
            icon = Icons.Rounded.Visibility,
            title = tr("Visites", "Visits"),
            tile = TileVisits,
            showNew = newVisits && visitorsCount > 0,
            onClick = remember(onOpenPage) { { openVisitors(onOpenPage) } },
        )
        SpaceMenuRow(
            icon = Icons.Rounded.Star,
            title = tr("Favoris", "Favorites"),
            tile = TileGold,
            onClick = remember(onOpenPage) { { openFavorites(onOpenPage) } },
        )
        SpaceMenuRow(
            icon = Icons.Rounded.Contacts,
            title = tr("Contacts", "Contacts"),
            tile = TileGreen,
            subtitle = tr("Numéros échangés", "Exchanged numbers"),
            onClick = remember(onOpenPage) { { openContacts(onOpenPage) } },
        )
        SpaceMenuRow(
            icon = Icons.Rounded.VisibilityOff,
            title = tr("Profils masqués", "Hidden profiles"),
            tile = TileGrey,
            onClick = remember(onOpenPage) { { openHiddenProfiles(onOpenPage) } },
        )
        // This is the last row of the block, so its divider is turned off.
        SpaceMenuRow(
            icon = Icons.Rounded.Groups,
            title = tr("Avis des proches", "Family opinions"),
            tile = TileBlue,
            divider = false,
            onClick = remember(onOpenPage) { { openFamilyOpinions(onOpenPage) } },
        )
    }
}
