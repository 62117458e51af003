/*
 * Fills a lazy list item with an empty-state card that invites the user to complete their life
 * plan. The card's action is forwarded unchanged to `onCompleteProject`.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.brarito.bonfoyer.ui.theme.TileCoral

private class CompatibilityPlanEmptyItem(
    private val onCompleteProject: () -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    /**
     * The item scope is not used for layout here; the card is placed as is.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        EmptyStateCard(
            icon = HandshakeIcon,
            title = tr("Complète ton projet de vie", "Complete your life plan"),
            body = tr(
                "Des scores plus justes avec ton projet, ta religion et tes souhaits.",
                "More accurate scores with your plan, religion and wishes.",
            ),
            color = TileCoral,
            actionLabel = tr("Compléter mon projet de vie", "Complete my life plan"),
            onAction = onCompleteProject,
        )
    }
}
