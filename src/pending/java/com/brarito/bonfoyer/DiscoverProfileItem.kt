/*
 * Renders one profile card in the discover list. It derives favorite, liked, like and write
 * permissions from the id sets it is given, and it forwards taps to the supplied callbacks. During
 * layout, the card's window position relative to the shared list-top value sets a fade progress,
 * and the graphics layer reads that progress to shrink the card as it scrolls off the top.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.Profile

/**
 * An instance can be passed wherever a no-argument composable content block is expected;
 * fadeProgress is written during layout and read while drawing the same card.
 */
private class DiscoverProfileItem(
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
    private val profileMenu: MutableState<Profile?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val isFavorite = profile.id in favorites
        val isLiked = profile.id in likedIds
        val canLike = profile.id in likeableIds
        // Writing needs both a callback and membership in likeableIds, so a null onWrite hides the
        // write action even for likeable profiles.
        val canWrite = onWrite != null && profile.id in likeableIds
        ProfileCard(
            profile = profile,
            isFavorite = isFavorite,
            onToggleFavorite = { onFavorite(profile.id) },
            onFocusChat = {
                focusManager.clearFocus()
                keyboard?.hide()
                onProfile(profile)
            },
            maxWidth = 516.dp,
            compact = true,
            isLiked = isLiked,
            onLike = if (canLike) { { onLike(profile) } } else { null },
            spotlightTestTag = if (profile.id == firstLikeableId) "discover-first" else null,
            isPremium = isPremium,
            onGoPremium = onGoPremium,
            modifier = Modifier
                .onGloballyPositioned { coords ->
                    // Progress grows from 0 to 1 while the second half of the card scrolls above the list top.
                    val height = coords.size.height.toFloat()
                    fadeProgress.floatValue = if (height > 0f && coords.isAttached) {
                        // Example: a height of 400 with the card top 300 px above the list top
                        // gives scrolled 0.75, so progress is (0.75 - 0.5) / 0.5 = 0.5; up to half
                        // scrolled, progress stays 0.
                        val scrolled = (-(coords.localToWindow(Offset.Zero).y - discoverListTop.floatValue) / height)
                            .coerceIn(0f, 1f)
                        ((scrolled - 0.5f) / 0.5f).coerceIn(0f, 1f)
                    } else {
                        // Zero height or a detached node yields 0, which also avoids dividing by a
                        // zero height.
                        0f
                    }
                }
                .graphicsLayer {
                    // Scale runs from 1 at progress 0 down to 0.96 at progress 1; progress 0.5
                    // gives 0.98.
                    val scale = (1f - (fadeProgress.floatValue * 0.04f))
                    scaleX = scale
                    scaleY = scale
                },
            onProfileMenu = { profileMenu.value = profile },
            onWrite = if (canWrite) { { onWrite.invoke(profile) } } else { null },
            writeEnabled = true
        )
    }
}
