/*
 * Renders the row at index as a MatchRow labelled by tr, passing two remembered thunks built from
 * entry and the captured callbacks.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class ViewItemContent(private val items: List<Any>, private val onProfile: (Any?) -> Unit, private val onRestoreLater: (Any?) -> Unit, private val onGreet: (Any?) -> Unit) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val entry = items.get(index) as MatchEntry
        val viewLabel = tr("Voir", "View")
        val item = entry
        val thunk = remember(onProfile, entry) { ViewProfileThunk(onProfile, entry) }
        // Rebuilt only when onRestoreLater, entry or onGreet changes; other recompositions reuse
        // the same instance.
        val thunk1 = remember(onRestoreLater, entry, onGreet) { RestoreLaterThunk(onRestoreLater, entry, onGreet) }
        MatchRow(item, viewLabel, false, thunk, thunk1)
    }
}
