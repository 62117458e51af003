/*
 * Draws one match in the row: it looks up the profile by index, checks whether its id is pinned,
 * and passes MatchBubble an open handler and a select handler. Both handlers are remembered per
 * profile, so recompositions reuse them until the profile or the callback changes.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.brarito.bonfoyer.data.Profile

internal class MatchItemContent(
    private val items: List<Profile>,
    private val pinnedMatchIds: Set<String>,
    private val onOpenMatch: (Profile) -> Unit,
    private val selectedMatch: MutableState<Profile?>
) {

    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        val profile = items[index]
        val containsProfile = pinnedMatchIds.contains(profile.id)
        val action = remember(onOpenMatch, profile) { OpenMatchAction(onOpenMatch, profile) }
        val selectAction = remember(profile) { SelectMatchAction(profile, selectedMatch) }

        MatchBubble(profile, containsProfile, action, selectAction)
    }
}
