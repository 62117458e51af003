/*
 * Renders the subscription block as two rows and routes their clicks through onOpenPage. The
 * subscription row reads NativeStore to pick where it leads.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Payments
import androidx.compose.material.icons.rounded.WorkspacePremium
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.ui.theme.TileGold
import com.brarito.bonfoyer.ui.theme.TileGreen

internal class MySpaceSubscriptionGroup(
    private val onOpenPage: (MorePage) -> Unit,
    private val store: NativeStore,
) {
    companion object {
        fun openPayments(onOpenPage: (MorePage) -> Unit) = onOpenPage(MorePage.PAYMENTS)
        /**
         * isPremium is checked when the row is tapped, not when it is drawn: a premium user lands
         * on SUBSCRIPTION and anyone else on PREMIUM.
         */
        fun openSubscription(onOpenPage: (MorePage) -> Unit, store: NativeStore) =
            onOpenPage(if (store.isPremium()) MorePage.SUBSCRIPTION else MorePage.PREMIUM)
    }

    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        SpaceMenuRow(
            icon = Icons.Rounded.WorkspacePremium,
            title = tr("Mon abonnement", "My subscription"),
            tile = TileGold,
            onClick = remember(onOpenPage, store) { { openSubscription(onOpenPage, store) } },
        )
        // This is the final row, so it is drawn without a divider.
        SpaceMenuRow(
            icon = Icons.Rounded.Payments,
            title = tr("Paiements", "Payments"),
            tile = TileGreen,
            divider = false,
            onClick = remember(onOpenPage) { { openPayments(onOpenPage) } },
        )
    }
}
