/*
 * Draws the open search bar as a row with a compact search field bound to the caller's query state
 * and a close button. On every layout the row writes its root-relative bounds into searchBounds
 * for the caller to read. Submitting a search only drops focus and hides the keyboard. Closing
 * also empties the query and reports false through onSearchOpenChange. invoke takes an
 * AnimatedVisibilityScope, so it is meant to be called from inside AnimatedVisibility content.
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
 * The caller owns all state; the two MutableState values are written here directly, so the caller
 * sees those writes on its next recomposition.
 */
internal class SearchOverlayContent(
    private val searchBounds: MutableState<Rect?>,
    private val query: MutableState<String>,
    private val focusManager: FocusManager,
    private val keyboard: SoftwareKeyboardController?,
    private val searchFocus: FocusRequester,
    private val onSearchOpenChange: (Boolean) -> Unit,
) {

    @Composable
    operator fun invoke(visibleScope: AnimatedVisibilityScope) {
        with(visibleScope) {
            Row(
                // Remembers where the search row sits on screen
                modifier = Modifier.onGloballyPositioned { searchBounds.value = it.boundsInRoot() },
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the field all the row width left after the close button and the
                // 6dp gap.
                CompactSearchField(
                    query = query.value,
                    onQueryChange = { query.value = it },
                    onSearch = {
                        focusManager.clearFocus()
                        keyboard?.hide()
                    },
                    modifier = Modifier.weight(1f),
                    focusRequester = searchFocus,
                )
                // The query is cleared before the parent is told to close, so the bar will not
                // show an old query the next time it opens. keyboard is nullable, and hide is
                // skipped when no controller exists.
                IconButton(
                    onClick = {
                        query.value = ""
                        focusManager.clearFocus()
                        keyboard?.hide()
                        onSearchOpenChange(false)
                    },
                    modifier = Modifier.pressScale()
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null
                    )
                }
            }
        }
    }
}
