/*
 * Renders the row at index as a MatchRow labelled by tr; the row's two callbacks send
 * entry.profile to onProfile and to onGreet.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class SayHiItemContent(private val items: List<Any>, private val onProfile: (Any?) -> Unit, private val onGreet: (Any?) -> Unit) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Any item that is not a MatchEntry makes this cast throw ClassCastException.
        val entry = items.get(index) as MatchEntry
        val sayHiLabel = tr("Saluer", "Say hi")
        val item = entry
        val onViewAction = {
            onProfile.invoke(entry.profile)
        }
        val onSecondaryAction = {
            onGreet.invoke(entry.profile)
        }
        MatchRow(item, sayHiLabel, false, onViewAction, onSecondaryAction)
    }
}
