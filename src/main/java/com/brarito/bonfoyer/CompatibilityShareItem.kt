/*
 * Chooses which empty-state content fills a compatibility list item. A social store load problem
 * wins first; otherwise the content depends on whether the life plan is complete. Each branch
 * shows exactly one card or load state.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Handshake
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.brarito.bonfoyer.ui.theme.TileCoral

internal class CompatibilityShareItem(
    private val socialStore: NativeStore?,
    private val lifeProjectComplete: Boolean,
    private val onCompleteProject: () -> Unit,
    private val shareContext: Context,
    private val recommendText: String,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The load-issue check runs only when a store exists, so a null store falls through to the
        // life-plan branches.
        if (socialStore != null && socialLoadIssue(socialStore) != null) {
            SocialLoadState(socialStore)
        } else if (!lifeProjectComplete) {
            // Projet de vie incomplet : on invite à le compléter.
            EmptyStateCard(
                icon = Icons.Rounded.Handshake,
                title = tr("Pas encore de profil compatible", "No compatible profile yet"),
                subtitle = tr(
                    "Complète ton projet de vie.",
                    "Complete your life plan.",
                ),
                color = TileCoral,
                actionLabel = tr("Compléter mon projet de vie", "Complete my life plan"),
                onAction = onCompleteProject,
            )
        } else {
            // When the plan is complete, the action shares `recommendText` through
            // `shareOnWhatsApp`. The remembered lambda stays the same until the context or text
            // changes.
            EmptyStateCard(
                icon = Icons.Rounded.Handshake,
                title = tr("Pas encore de profil compatible", "No compatible profile yet"),
                subtitle = tr(
                    "Ceux qui partagent ton projet de vie apparaîtront ici.",
                    "People who share your life plan will appear here.",
                ),
                color = TileCoral,
                actionLabel = tr("Faire connaître Bon Foyer", "Share Bon Foyer"),
                onAction = remember(shareContext, recommendText) {
                    { shareOnWhatsApp(shareContext, recommendText) }
                },
            )
        }
    }
}
