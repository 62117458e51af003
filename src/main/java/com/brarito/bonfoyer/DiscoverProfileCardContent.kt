/*
 * Composable item for one Discover profile that derives favorite, liked and likeable flags from
 * the id sets, wraps each handler in a small action object bound to this profile, and renders a
 * ProfileCard. The position callback and the layer block both receive the same fadeProgress state,
 * so the layout position written by one drives the scale applied by the other. New action objects
 * are built on every composition.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.Profile

internal class DiscoverProfileCardContent(
    private val favorites: Set<String>,
    private val profile: Profile,
    private val likedIds: Set<String>,
    private val likeableIds: Set<String>,
    private val onLike: (Profile) -> Unit,
    private val firstLikeableId: String?,
    private val onWrite: ((Profile) -> Unit)?,
    private val fadeProgress: MutableFloatState,
    private val onFavorite: (String) -> Unit,
    private val focusManager: FocusManager,
    private val keyboard: SoftwareKeyboardController?,
    private val onProfile: (Profile) -> Unit,
    private val isPremium: Boolean,
    private val onGoPremium: () -> Unit,
    private val discoverListTop: MutableFloatState,
    private val profileMenu: MutableState<Profile?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val favorite = profile.id in favorites
        val liked = profile.id in likedIds
        val likeable = profile.id in likeableIds
        // Like is offered only for ids in likeableIds; otherwise onLike is null, even if the
        // profile is already liked.
        val onLikeAction = if (likeable) {
            LikeAction(onLike, profile)
        } else {
            null
        }
        // Only the card whose id equals firstLikeableId gets the tag, and a null firstLikeableId
        // tags no card.
        val tutorialTag = if (profile.id == firstLikeableId) "discover-first" else null
        // Writing needs both a non-null onWrite and a likeable id: a likeable profile with onWrite
        // null gets no write action.
        val onWriteAction = if (onWrite != null && profile.id in likeableIds) {
            DiscoverWriteAction(onWrite, profile)
        } else {
            null
        }
        ProfileCard(
            profile = profile,
            isFavorite = favorite,
            onFavorite = FavoriteAction(onFavorite, profile),
            onOpen = ProfileOpenAction(focusManager, keyboard, onProfile, profile),
            modifier = Modifier
                .onGloballyPositioned(DiscoverListTopCoords(discoverListTop, fadeProgress))
                .graphicsLayer(FadeGraphicsLayerBlock(fadeProgress)),
            photoHeight = 516.dp,
            isDiscover = true,
            isPremium = isPremium,
            isLiked = liked,
            onGoPremium = onGoPremium,
            tutorialTag = tutorialTag,
            onLike = onLikeAction,
            onMenuClick = ProfileMenuAction(profile, profileMenu),
            onWrite = onWriteAction,
            enablePhotoSlider = true,
        )
    }
}
