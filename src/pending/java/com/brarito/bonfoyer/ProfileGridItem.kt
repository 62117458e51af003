/*
 * Renders the profile at a list index as a grid cell. The card content is built once as a
 * composable lambda. It is then either wrapped in a DismissibleProfileCard when a hide callback is
 * given, or drawn directly.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.brarito.bonfoyer.data.Profile

@Composable
internal fun ProfileGridItem(
    items: List<Profile>,
    index: Int,
    onHideProfile: ((Profile) -> Unit)?,
    favorites: Set<String>,
    onFavorite: (String) -> Unit,
    onProfile: (Profile) -> Unit,
    likedIds: Set<String>,
    onLike: ((Profile) -> Unit)?,
    isPremium: Boolean,
    onGoPremium: () -> Unit
) {
    val profile = items[index]
    val cardContent: @Composable () -> Unit = {
        ProfileCardContent(
            profile,
            favorites,
            onFavorite,
            onProfile,
            likedIds,
            onLike,
            isPremium,
            onGoPremium
        )
    }
    if (onHideProfile != null) {
        // The hide lambda is remembered by callback and profile, so it keeps its identity across
        // recompositions.
        val onHide = remember(onHideProfile, profile) {
            { onHideProfile(profile) }
        }
        DismissibleProfileCard(profile = profile, onHide = onHide, content = cardContent)
    } else {
        cardContent()
    }
}
