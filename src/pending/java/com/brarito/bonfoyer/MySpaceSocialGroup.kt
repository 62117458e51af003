/*
 * Renders the social block of the personal space menu as six fixed rows, each opening one MorePage
 * through the onOpenPage callback. Two rows can show a new badge driven by constructor values, and
 * the others are plain links. Click handlers are companion functions wrapped in lambdas remembered
 * against onOpenPage, so they are rebuilt only when that callback changes.
 */
package com.brarito.bonfoyer

import W2.L3_2
import W2.r3_2
import W2.y3_2
import X2.P2_2
import X2.Q2_2
import X2.l0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.ui.theme.TileBlue
import com.brarito.bonfoyer.ui.theme.TileCoral
import com.brarito.bonfoyer.ui.theme.TileGold
import com.brarito.bonfoyer.ui.theme.TileGreen
import com.brarito.bonfoyer.ui.theme.TileGrey
import com.brarito.bonfoyer.ui.theme.TileVisits
import t.x_2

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
    operator fun invoke(cardScope: x_2) {
        // The likes badge mirrors newLikes with no further condition.
        SpaceMenuRow(
            icon = r3_2.a(),
            title = tr("Qui t’aime", "Who likes you"),
            tile = TileCoral,
            showNew = newLikes,
            onClick = remember(onOpenPage) { { openLikes(onOpenPage) } },
        )
        // The visits badge needs both the flag and at least one visitor: newVisits true with
        // visitorsCount 0 shows no badge.
        SpaceMenuRow(
            icon = P2_2.a(),
            title = tr("Visites", "Visits"),
            tile = TileVisits,
            showNew = newVisits && visitorsCount > 0,
            onClick = remember(onOpenPage) { { openVisitors(onOpenPage) } },
        )
        SpaceMenuRow(
            icon = l0_2.a(),
            title = tr("Favoris", "Favorites"),
            tile = TileGold,
            onClick = remember(onOpenPage) { { openFavorites(onOpenPage) } },
        )
        SpaceMenuRow(
            icon = L3_2.c(),
            title = tr("Contacts", "Contacts"),
            tile = TileGreen,
            subtitle = tr("Numéros échangés", "Exchanged numbers"),
            onClick = remember(onOpenPage) { { openContacts(onOpenPage) } },
        )
        SpaceMenuRow(
            icon = Q2_2.a(),
            title = tr("Profils masqués", "Hidden profiles"),
            tile = TileGrey,
            onClick = remember(onOpenPage) { { openHiddenProfiles(onOpenPage) } },
        )
        // This is the last row of the block, so its divider is turned off.
        SpaceMenuRow(
            icon = y3_2.c(),
            title = tr("Avis des proches", "Family opinions"),
            tile = TileBlue,
            divider = false,
            onClick = remember(onOpenPage) { { openFamilyOpinions(onOpenPage) } },
        )
    }
}
