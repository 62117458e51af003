/*
 * Renders the revealed profile as a DailyRevealCard for the likes screen, passing whether the
 * store lists its id among liked profiles. The instance is itself a composable lambda, so invoke
 * re-reads the store on every composition.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.brarito.bonfoyer.data.Profile

// Card content for the profile revealed among the received likes.
internal class LikesRevealCardContent(
    private val revealed: Profile,
    private val store: NativeStore,
    private val onProfile: (profile: Profile) -> Unit,
    private val onLike: ((profile: Profile) -> Unit)?,
    private val onOpenChat: ((profile: Profile) -> Unit)?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val profile = revealed
        val liked = store.likedProfiles.contains(revealed.id)
        val onTap = remember(onProfile, profile) { { onProfile(profile) } }
        // A null onLike stays null, so the card gets no like handler; otherwise the wrapper is
        // remembered, keyed on the handler and profile.
        val onLiked = onLike?.let { remember(it, profile) { { it(profile) } } }
        val onChat = onOpenChat?.let { remember(it, profile) { { it(profile) } } }
        DailyRevealCard(profile, liked, onTap, onLiked, onChat, tr("S\u2019int\u00e9resse \u00e0 toi", "Interested in you"))
    }
}
