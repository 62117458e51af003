/*
 * Builds the search row in the Discover header: a text field and a close button laid out in one
 * horizontal row. All query text and the row's on-screen bounds go through MutableState holders
 * owned by the caller, so whoever created the holders sees every keystroke and layout change.
 * Submitting a search only drops focus and hides the keyboard. Closing also empties the query and
 * reports false through onSearchOpenChange.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp

/**
 * The two MutableState holders are shared with the caller, which reads the query and bounds back
 * after this composable writes them.
 */
internal class DiscoverSearchContent(
    private val searchBoundsDelegate: MutableState<Rect?>,
    private val queryDelegate: MutableState<String>,
    private val focusManager: FocusManager,
    private val keyboard: SoftwareKeyboardController?,
    private val searchFocus: FocusRequester,
    private val onSearchOpenChange: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Row(
            // Remember where the search row sits in the root layout
            modifier = Modifier.onGloballyPositioned {
                // This runs after each layout pass that moves or resizes the row, so the stored
                // Rect always reflects the last placed position in root coordinates.
                searchBoundsDelegate.value = it.boundsInRoot()
            },
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The field shows the shared query and writes each edit straight back to it.
            CompactSearchField(
                query = queryDelegate.value,
                onQueryChange = { queryDelegate.value = it },
                onSearch = {
                    focusManager.clearFocus()
                    keyboard?.hide()
                },
                modifier = Modifier.weight(1f, fill = true),
                focusRequester = searchFocus
            )
            // The query is emptied before the row is closed, so a reopened search starts blank.
            // Focus and keyboard are dismissed before the caller is told to close.
            IconButton(
                onClick = {
                    queryDelegate.value = ""
                    focusManager.clearFocus()
                    keyboard?.hide()
                    onSearchOpenChange(false)
                },
                modifier = Modifier.pressScale()
            ) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        }
    }
}
