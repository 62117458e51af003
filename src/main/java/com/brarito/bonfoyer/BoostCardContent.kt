/*
 * Shows the boost card, where picking a plan stores it and then opens the checkout page.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.brarito.bonfoyer.data.MorePage

internal class BoostCardContent(
    private val store: NativeStore,
    private val onOpenPage: (MorePage) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Le choix d'une formule ouvre la page de paiement (MorePage.CHECKOUT).
        ProfileBoostCard(
            store = store,
            onSelectPlan = remember(store, onOpenPage) {
                { plan ->
                    store.selectPlan(plan)
                    // The plan is stored before checkout opens; the remembered lambda is rebuilt
                    // only when store or onOpenPage changes.
                    onOpenPage(MorePage.CHECKOUT)
                }
            },
            onBoost = remember { {} },
        )
    }
}
