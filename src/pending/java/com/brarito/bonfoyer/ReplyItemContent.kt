/*
 * Renders the lazy-list row at index as a MatchRow labelled by tr, with a remembered profile thunk
 * and a callback that opens chat for entry.profile.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class ReplyItemContent(private val items: List<Any>, private val onProfile: (Any?) -> Unit, private val onOpenChat: (Any?) -> Unit) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val entry = items.get(index) as MatchEntry
        val actionLabel = tr("Répondre", "Reply")
        val item = entry
        // Keyed on onProfile and entry, so a new thunk is built only when either of them changes.
        val thunk = remember(onProfile, entry) { ReplyProfileThunk(onProfile, entry) }
        val thunk1 = {
            onOpenChat.invoke(entry.profile)
        }
        MatchRow(item, actionLabel, true, thunk, thunk1)
    }
}
