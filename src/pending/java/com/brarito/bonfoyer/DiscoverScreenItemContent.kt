/*
 * Renders one entry of a lazy Discover list: the profile at the given index inside a swipe-to-hide
 * card, with an optional tappable boost hint row beneath it. The class holds the list-wide data,
 * shared state and callbacks once, and invoke is called for each item with its index, so every
 * card reads the same sets and callbacks. Each card gets its own remembered top position keyed by
 * profile id, which is handed to DiscoverProfileCardSlot together with the shared discoverListTop
 * and profileMenu state. A per-profile effect tied to gridState runs when a profile first appears
 * at this slot.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.ui.theme.FoyerGold

/** Discover profile card item (swipe-to-hide) with optional profile boost hint. */
internal class DiscoverScreenItemContent(
    private val items: List<Profile>,
    private val gridState: LazyListState,
    private val hideWithUndo: (Profile) -> Unit,
    private val boostHintIndex: Int,
    private val boostHintVisible: Boolean,
    private val onBoostHint: (() -> Unit)?,
    private val favorites: Set<String>,
    private val likedIds: Set<String>,
    private val likeableIds: Set<String>,
    private val onLike: (Profile) -> Unit,
    private val firstLikeableId: String?,
    private val onWrite: (Profile) -> Unit,
    private val onFavorite: (Profile) -> Unit,
    private val focusManager: FocusManager,
    private val keyboard: SoftwareKeyboardController?,
    private val onProfile: (Profile) -> Unit,
    private val isPremium: Boolean,
    private val onGoPremium: (() -> Unit)?,
    private val discoverListTop: MutableFloatState,
    private val profileMenu: MutableState<Profile?>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, or this lookup throws, so the caller's item count has to
        // match this list.
        val p = items[index]
        // Keying on p.id gives a fresh value of 0f when a different profile lands at this index,
        // so a stale position from the previous card is not reused.
        val cardTop = remember(p.id) { mutableFloatStateOf(0f) }
        // Keyed by id, the effect is cancelled and restarted when the profile at this slot
        // changes, and it is not rerun on plain recomposition.
        LaunchedEffect(p.id) { discoverProfileEffect(gridState, p) }
        Column {
            // The lambda captures this item's profile, so a completed swipe hides exactly the card
            // that was dragged.
            SwipeHideProfileCard(profile = p, onHide = { hideWithUndo(p) }) {
                DiscoverProfileCardSlot(
                    p = p,
                    favorites = favorites,
                    likedIds = likedIds,
                    likeableIds = likeableIds,
                    onLike = onLike,
                    firstLikeablePremiumLockId = firstLikeableId,
                    onWrite = onWrite,
                    cardTop = cardTop,
                    onFavorite = onFavorite,
                    focusManager = focusManager,
                    keyboard = keyboard,
                    onProfile = onProfile,
                    isPremium = isPremium,
                    onGoPremium = onGoPremium,
                    discoverListTop = discoverListTop,
                    profileMenu = profileMenu
                )
            }
            // All three conditions must hold, so the hint appears under at most one card. For
            // example, boostHintIndex = 2 shows it only under the third card, and a negative index
            // never matches.
            if (index == boostHintIndex && boostHintVisible && onBoostHint != null) {
                // The padding comes after clickable, so the padded area is part of the touch
                // target.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onBoostHint)
                        .padding(top = 14.dp, bottom = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon has no content description because the text next to it already
                    // describes the action.
                    Icon(
                        imageVector = X2.b0_2.a(),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = FoyerGold
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    // The label is passed in French and English to tr, with a trailing chevron
                    // that marks the row as tappable.
                    Text(
                        text = tr("Apparaître plus haut dans Découvrir ›", "Appear higher in Discover ›"),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 12.5.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}
