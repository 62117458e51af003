/*
 * Builds a DailyRevealCard for the bonus profile, taking the liked flag from the store's liked ids
 * at each composition and binding the tap, like and chat callbacks to this profile.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.brarito.bonfoyer.data.Profile

// Card content for a profile shown through a bonus reveal; keeps the card's default label.
private class BonusRevealCardContent(
    private val bonus: Profile,
    private val store: NativeStore,
    private val onProfile: (profile: Profile) -> Unit,
    private val onLike: ((profile: Profile) -> Unit)?,
    private val onOpenChat: ((profile: Profile) -> Unit)?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val profile = bonus
        val liked = store.likedProfiles.contains(bonus.id)
        // Keyed on onProfile and the profile, so the same lambda is reused across recompositions
        // until either changes.
        val onTap = remember(onProfile, profile) { { onProfile(profile) } }
        val onLiked = onLike?.let { remember(it, profile) { { it(profile) } } }
        // A missing chat callback passes null through, so the card receives no chat handler.
        val onChat = onOpenChat?.let { remember(it, profile) { { it(profile) } } }
        DailyRevealCard(profile, liked, onTap, onLiked, onChat)
    }
}
