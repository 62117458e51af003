/*
 * Lists six people-related rows, each with its own tint, that pass a fixed MorePage to onOpenPage
 * when tapped. Only the likes and visits rows can show a dot, and the caller's flags drive it.
 * Nothing is read from a store here.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.ui.theme.tileBlue
import com.brarito.bonfoyer.ui.theme.tileCoral
import com.brarito.bonfoyer.ui.theme.tileGold
import com.brarito.bonfoyer.ui.theme.tileGreen
import com.brarito.bonfoyer.ui.theme.tileGrey
import com.brarito.bonfoyer.ui.theme.tileVisits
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
        tint = tileCoral,
        showDot = newLikes,
    ) { onOpenPage(MorePage.LIKES) }
    // The dot needs both flags: newVisits = true with visitorsCount = 0 shows no dot.
    SpaceMenuRow(
        icon = E2.c3_2.a(),
        title = tr("Visites", "Visits"),
        tint = tileVisits,
        showDot = newVisits && visitorsCount > 0,
    ) { onOpenPage(MorePage.VISITORS) }
    SpaceMenuRow(
        icon = E2.T2_2.a(),
        title = tr("Favoris", "Favorites"),
        tint = tileGold,
    ) { onOpenPage(MorePage.FAVORITES) }
    SpaceMenuRow(
        icon = D2.V3_2.a(),
        title = tr("Contacts", "Contacts"),
        tint = tileGreen,
        subtitle = tr("Numéros échangés", "Exchanged numbers"),
    ) { onOpenPage(MorePage.CONTACTS) }
    SpaceMenuRow(
        icon = E2.d3.a(),
        title = tr("Profils masqués", "Hidden profiles"),
        tint = tileGrey,
    ) { onOpenPage(MorePage.HIDDEN_PROFILES) }
    // showDivider = false ends the group without a trailing divider.
    SpaceMenuRow(
        icon = D2.K3_2.b(),
        title = tr("Avis des proches", "Family opinions"),
        showDivider = false,
        tint = tileBlue,
    ) { onOpenPage(MorePage.FAMILY_OPINIONS) }
}
