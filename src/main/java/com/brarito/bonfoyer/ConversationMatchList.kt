/*
 * Draws the horizontal strip of match bubbles as a single item of an outer lazy list. The inner
 * LazyRow takes its scroll position from the caller's matchListState, so that position lives with
 * whoever owns the state. Its content lambda is remembered and rebuilt only when the matches, the
 * pinned ids or the open callback change. That lambda hands everything to the companion, which
 * registers one item per profile, keyed by id, with a shared null content type and MatchRowItem as
 * the content.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.Profile

internal class ConversationMatchList(
    private val matchListState: LazyListState,
    private val visibleMatches: List<Profile>,
    private val pinnedMatchIds: Set<String>,
    private val onOpenMatch: (Profile) -> Unit,
    private val selectedMatch: MutableState<Profile?>
) {
    @Composable
    operator fun invoke(
        p1: LazyItemScope
    ) {
        LazyRow(
            state = matchListState,
            contentPadding = PaddingValues(end = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            userScrollEnabled = true,
            content = remember<LazyListScope.() -> Unit>(
                visibleMatches,
                pinnedMatchIds,
                onOpenMatch
            ) { { populateMatchRow(visibleMatches, pinnedMatchIds, onOpenMatch, selectedMatch, this) } }
        )
    }

    companion object {
        fun populateMatchRow(
            list: List<Profile>,
            set: Set<String>,
            onOpenMatch: (Profile) -> Unit,
            selectedMatch: MutableState<Profile?>,
            scope: LazyListScope
        ) {
            buildMatchRow(list, set, onOpenMatch, selectedMatch, scope)
        }

        /**
         * Exposes the same id value that is used as each row's key.
         */
        fun matchKey(profile: Profile) =
            profileKey(profile)

        private fun buildMatchRow(
            list: List<Profile>,
            set: Set<String>,
            onOpenMatch: (Profile) -> Unit,
            selectedMatch: MutableState<Profile?>,
            lazyRow: LazyListScope
        ) {
            // An empty list gives zero items, so the row draws nothing.
            val size = list.size
            // Profile ids act as keys, so they must be unique within the list, because a lazy row
            // rejects duplicate keys. The keys also let item state follow a profile when the list
            // reorders.
            val key: (Int) -> Any = MatchKeyAt(Companion::profileKey, list)
            lazyRow.items(
                count = size,
                key = key,
                contentType = MatchContentTypeAt(EmptyMatchKey, list),
                itemContent = MatchRowItem(list, set, onOpenMatch, selectedMatch).let { row -> { index -> row(this, index) } }
            )
        }

        private fun profileKey(option: Profile): Any =
            option.id
    }
}
