/*
 * Shows the visible matches in a horizontally scrolling row with 12dp gaps and 8dp trailing
 * padding, with its scroll position held in the caller's LazyListState. The row builder draws each
 * item by index through a shared MatchItemContent, keys each item by profile id so items keep
 * their state when the order changes, and gives all items the same null content type.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.Profile

internal class MatchListContent(
    private val matchListState: LazyListState,
    private val visibleMatches: List<Profile>,
    private val pinnedMatchIds: Set<String>,
    private val onOpenMatch: (Profile) -> Unit,
    private val selectedMatch: MutableState<Profile?>
) {

    // One row item per match, keyed by the profile id.
    private fun buildMatchRow(
        list: List<Profile>,
        set: Set<String>,
        onOpenMatch: (Profile) -> Unit,
        selectedMatch: MutableState<Profile?>,
        scope: LazyListScope
    ) {
        // One instance serves every index in this builder pass.
        val itemContent = MatchItemContent(list, set, onOpenMatch, selectedMatch)
        // Profile ids must be unique within the list, because the lazy layout rejects duplicate
        // keys.
        scope.items(
            list.size,
            ItemKeyLookup({ profile: Profile -> profile.id }, list),
            ItemContentTypeLookup(NullContentType, list)
        ) { index ->
            itemContent(this, index)
        }
    }

    @Composable
    operator fun invoke(item: LazyItemScope) {
        LazyRow(
            state = matchListState,
            contentPadding = PaddingValues(end = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            userScrollEnabled = true
        ) {
            buildMatchRow(visibleMatches, pinnedMatchIds, onOpenMatch, selectedMatch, this)
        }
    }
}
