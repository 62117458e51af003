/*
 * Shows subscription and payments rows; the subscription row picks its target page from
 * store.isPremium().
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.ui.theme.TileGold
import com.brarito.bonfoyer.ui.theme.TileGreen
import t.x_2

@Composable
internal fun x_2.MySpacePaymentsGroup(
    store: NativeStore,
    onOpenPage: (MorePage) -> Unit,
) {
    // isPremium is read inside the click lambda, so its value at tap time chooses SUBSCRIPTION or
    // PREMIUM.
    SpaceMenuRow(
        icon = E2.g3_2.a(),
        title = tr("Mon abonnement", "My subscription"),
        tint = TileGold,
    ) { onOpenPage(if (store.isPremium()) MorePage.SUBSCRIPTION else MorePage.PREMIUM) }
    // The last row turns its divider off.
    SpaceMenuRow(
        icon = E2.W_2.a(),
        title = tr("Paiements", "Payments"),
        showDivider = false,
        tint = TileGreen,
    ) { onOpenPage(MorePage.PAYMENTS) }
}
