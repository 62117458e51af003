/*
 * Fills a lazy list item with an empty-state card that invites the user to complete their life
 * plan. The card's action is forwarded unchanged to `onCompleteProject`.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Handshake
import androidx.compose.runtime.Composable
import com.brarito.bonfoyer.ui.theme.TileCoral

internal class CompatibilityPlanEmptyItem(
    private val onCompleteProject: () -> Unit,
) {
    /**
     * The item scope is not used for layout here; the card is placed as is.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        EmptyStateCard(
            icon = Icons.Rounded.Handshake,
            title = tr("Complète ton projet de vie", "Complete your life plan"),
            subtitle = tr(
                "Des scores plus justes avec ton projet, ta religion et tes souhaits.",
                "More accurate scores with your plan, religion and wishes.",
            ),
            color = TileCoral,
            actionLabel = tr("Compléter mon projet de vie", "Complete my life plan"),
            onAction = onCompleteProject,
        )
    }
}
