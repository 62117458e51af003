/*
 * Fills the conversation list when it has nothing to show. A social loading issue takes priority
 * and is shown instead. Otherwise an empty-state card is shown, with a matches button only when it
 * can act.
 */
package com.brarito.bonfoyer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChatBubbleOutline
import androidx.compose.runtime.Composable
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.ui.theme.TileGreen

@Composable
internal fun EmptyConversationsItem(
    socialStore: NativeStore?,
    matchProfiles: List<Profile>,
    onSeeMatches: (() -> Unit)?
) {
    // The null check short-circuits, so socialLoadIssue only ever receives a real store.
    val hasSocialIssue = socialStore != null && socialLoadIssue(socialStore) != null
    if (hasSocialIssue) {
        SocialLoadState(socialStore)
        return
    }

    // The label and its action are set or left null together.
    val showSeeMatches = matchProfiles.isNotEmpty() && onSeeMatches != null
    EmptyStateCard(
        icon = Icons.Default.ChatBubbleOutline,
        title = tr("Aucune conversation", "No conversations"),
        subtitle = tr("Quand un J’aime est réciproque, tu peux écrire.", "When a like is mutual, you can write."),
        color = TileGreen,
        actionLabel = if (showSeeMatches) tr("Voir mes coups de cœur", "See my matches") else null,
        onAction = if (showSeeMatches) onSeeMatches else null
    )
}
