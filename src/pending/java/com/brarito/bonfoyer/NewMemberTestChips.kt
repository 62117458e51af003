/*
 * Shows two test chips for the new-member flag. The first is selected when store.isNewMember is
 * true and the second when it is false, so exactly one is checked. Their callbacks write true or
 * false through setNewMemberForTest.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@OptIn(ExperimentalLayoutApi::class)
class NewMemberTestChips(private val store: NativeStore) : @Composable (FlowRowScope) -> Unit {

    @Composable
    override fun invoke(flowRow: FlowRowScope) {
        // Each chip calls testChipColors separately rather than sharing one value.
        val colors = testChipColors()
        val onClick = remember(store) { { enableNewMemberForTest(store) } }
        FilterChip(
            selected = store.isNewMember,
            onClick = onClick,
            label = { Text("Test nouveau membre") },
            enabled = false,
            leadingIcon = if (store.isNewMember) {
                { Icon(Icons.Filled.Check, contentDescription = null) }
            } else null,
            colors = colors
        )
        val colors2 = testChipColors()
        val onClick2 = remember(store) { { disableNewMemberForTest(store) } }
        FilterChip(
            selected = !store.isNewMember,
            onClick = onClick2,
            label = { Text("Test membre existant") },
            enabled = false,
            leadingIcon = if (!store.isNewMember) {
                { Icon(Icons.Filled.Check, contentDescription = null) }
            } else null,
            colors = colors2
        )
    }

    private companion object {
        /**
         * Both helpers take the store as an argument, so the remembered lambdas only need store as
         * a key.
         */
        fun enableNewMemberForTest(store: NativeStore) =
            store.setNewMemberForTest(true)

        fun disableNewMemberForTest(store: NativeStore) =
            store.setNewMemberForTest(false)
    }
}
