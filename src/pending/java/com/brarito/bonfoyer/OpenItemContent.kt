/*
 * Renders the row at index as a MatchRow labelled by tr, with callbacks that pass entry.profile to
 * onProfile and to onOpenChat.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class OpenItemContent(private val items: List<Any>, private val onProfile: (Any?) -> Unit, private val onOpenChat: (Any?) -> Unit) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val entry = items.get(index) as MatchEntry
        val openLabel = tr("Ouvrir", "Open")
        val item = entry
        // These lambdas are not remembered, so both are new objects on every recomposition.
        val onViewAction = {
            onProfile.invoke(entry.profile)
        }
        val onSecondaryAction = {
            onOpenChat.invoke(entry.profile)
        }
        MatchRow(item, openLabel, false, onViewAction, onSecondaryAction)
    }
}
