/*
 * Shows a full-width More control. Each click adds one to the shared MutableIntState, for example
 * 2 becomes 3, so composables that read that counter recompose.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier

/** Load-more control. */
internal class AdminMembersMoreButton(@JvmField val moreState: MutableIntState) {
    @Composable
    fun LazyItemScope.Content() {
        TextButton({
            moreState.intValue = moreState.intValue + 1
        }, Modifier.fillMaxWidth()) {
            Text(tr("Voir plus", "See more"))
        }
    }
}
