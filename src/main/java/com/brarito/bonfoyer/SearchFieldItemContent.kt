/*
 * Renders the search row of a lazy list: a compact search field bound to the query state, plus a
 * close button. The row publishes its on-screen bounds into searchBounds for the caller. Both
 * clearing and closing drop focus and hide the keyboard, and only closing also reports
 * onSearchOpenChange(false).
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.SearchFieldItemContent(
    searchBounds: MutableState<Rect?>,
    query: MutableState<String>,
    focusManager: FocusManager,
    keyboard: SoftwareKeyboardController?,
    searchFocus: FocusRequester,
    onSearchOpenChange: (Boolean) -> Unit
) {
    Row(
        // Track the search row's bounds in root coordinates
        Modifier.onGloballyPositioned {
            // With clipBounds set to true, the box is clipped to the area left visible by
            // ancestors. It is refreshed on every layout change.
            searchBounds.value = it.findRootCoordinates().localBoundingBoxOf(it, true)
        },
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CompactSearchField(
            query = query.value,
            onQueryChange = remember(query) { SearchFieldItemContent_query@{ query.value = it } },
            onSearch = remember(focusManager, keyboard) {
                SearchFieldItemContent_onClear@{
                    focusManager.clearFocus()
                    // keyboard may be null, in which case only focus is cleared.
                    keyboard?.hide()
                }
            },
            modifier = Modifier.weight(1f),
            focusRequester = searchFocus,
            placeholder = tr("Rechercher une conversation", "Search conversations")
        )
        IconButton(
            onClick = remember(focusManager, keyboard, onSearchOpenChange) {
                SearchFieldItemContent_onClick@{
                    focusManager.clearFocus()
                    keyboard?.hide()
                    onSearchOpenChange(false)
                }
            },
            modifier = Modifier.pressScale()
        ) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }
    }
}
