/*
 * Lists six people-related rows, each with its own tint, that pass a fixed MorePage to onOpenPage
 * when tapped. Only the likes and visits rows can show a dot, and the caller's flags drive it.
 * Nothing is read from a store here.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.ui.theme.TileBlue
import com.brarito.bonfoyer.ui.theme.TileCoral
import com.brarito.bonfoyer.ui.theme.TileGold
import com.brarito.bonfoyer.ui.theme.TileGreen
import com.brarito.bonfoyer.ui.theme.TileGrey
import com.brarito.bonfoyer.ui.theme.TileVisits
import t.x_2

@Composable
internal fun x_2.MySpacePeopleGroup(
    newLikes: Boolean,
    visitorsCount: Int,
    newVisits: Boolean,
    onOpenPage: (MorePage) -> Unit,
) {
    // newLikes alone decides the dot, with no count check.
    SpaceMenuRow(
        icon = v3.A_2.a(),
        title = tr("Qui t’aime", "Who likes you"),
        tint = TileCoral,
        showDot = newLikes,
    ) { onOpenPage(MorePage.LIKES) }
    // The dot needs both flags: newVisits = true with visitorsCount = 0 shows no dot.
    SpaceMenuRow(
        icon = E2.c3_2.a(),
        title = tr("Visites", "Visits"),
        tint = TileVisits,
        showDot = newVisits && visitorsCount > 0,
    ) { onOpenPage(MorePage.VISITORS) }
    SpaceMenuRow(
        icon = E2.T2_2.a(),
        title = tr("Favoris", "Favorites"),
        tint = TileGold,
    ) { onOpenPage(MorePage.FAVORITES) }
    SpaceMenuRow(
        icon = D2.V3_2.a(),
        title = tr("Contacts", "Contacts"),
        tint = TileGreen,
        subtitle = tr("Numéros échangés", "Exchanged numbers"),
    ) { onOpenPage(MorePage.CONTACTS) }
    SpaceMenuRow(
        icon = E2.d3.a(),
        title = tr("Profils masqués", "Hidden profiles"),
        tint = TileGrey,
    ) { onOpenPage(MorePage.HIDDEN_PROFILES) }
    // showDivider = false ends the group without a trailing divider.
    SpaceMenuRow(
        icon = D2.K3_2.b(),
        title = tr("Avis des proches", "Family opinions"),
        showDivider = false,
        tint = TileBlue,
    ) { onOpenPage(MorePage.FAMILY_OPINIONS) }
}
