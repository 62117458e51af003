/*
 * Builds one profile card. It reads the profile's favorite and liked state from the two id sets.
 * It wraps each callback together with the profile into a remembered click object, then passes
 * everything to ProfileCard.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.brarito.bonfoyer.data.Profile

@Composable
internal fun ProfileCardContent(
    profile: Profile,
    favorites: Set<String>,
    onFavorite: (String) -> Unit,
    onProfile: (Profile) -> Unit,
    likedIds: Set<String>,
    onLike: ((Profile) -> Unit)?,
    isPremium: Boolean,
    onGoPremium: () -> Unit
) {
    val isLiked = profile.id in favorites
    // The wrapper is keyed on the callback and the profile, so the same instance is reused across
    // recompositions until either one changes.
    val onToggleFav = remember(onFavorite, profile) { ProfileCardFavoriteAction(onFavorite, profile) }
    val onProfileClick = remember(onProfile, profile) { ProfileCardProfileAction(onProfile, profile) }
    val iLiked = profile.id in likedIds
    // The like action is remembered only when a like callback exists; otherwise ProfileCard
    // receives null for onLike.
    val likeAction = onLike?.let { cb -> remember(cb, profile) { ProfileCardLikeAction(cb, profile) } }
    ProfileCard(
        profile = profile,
        isFav = isLiked,
        onToggleFav = onToggleFav,
        onProfileClick = onProfileClick,
        iLiked = iLiked,
        onLike = likeAction,
        isPremium = isPremium,
        onGoPremium = onGoPremium
    )
}
