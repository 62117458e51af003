/*
 * Item content for one match in a lazy row. It looks up the profile by index and draws its bubble,
 * marked as pinned when the profile's id is in the pinned set. A tap opens the match through the
 * callback, and a long press stores it as the selected match.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.brarito.bonfoyer.data.Profile

class MatchRowItem(
    private val items: List<Profile>,
    private val pinnedMatchIds: Set<String>,
    private val onOpenMatch: (Profile) -> Unit,
    private val selectedMatch: MutableState<Profile?>
) {
    @Composable
    operator fun invoke(
        p1: LazyItemScope,
        index: Int
    ) {
        // The index comes from the lazy row's count, so it stays below items.size.
        val profile = items[index]
        MatchBubble(
            profile = profile,
            pinned = pinnedMatchIds.contains(profile.id),
            onClick = remember(onOpenMatch, profile) {
                OpenMatchAction(onOpenMatch, profile)
            },
            onLongClick = remember(profile) { SelectMatchAction(profile, selectedMatch) }
        )
    }
}
