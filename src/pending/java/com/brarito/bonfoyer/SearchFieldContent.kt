/*
 * Lays out the conversation search bar: a CompactSearchField that takes the remaining width and
 * reads and writes the shared query state, with a cancel button beside it. On each layout pass the
 * row writes its root-relative bounds into searchBounds, so other code can read where the bar
 * sits. Dismissing the field only clears focus and hides the keyboard, so search stays open. The
 * cancel button does the same and then calls onSearchOpenChange(false).
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Search row: compact search field (see [CompactSearchField]) and a button that closes the search.
 */
@Composable
private fun SearchFieldContent(
  searchBounds: MutableState<Rect?>,
  query: MutableState<String>,
  focusManager: FocusManager,
  keyboard: SoftwareKeyboardController?,
  searchFocus: FocusRequester,
  onSearchOpenChange: (Boolean) -> Unit,
) {
  // boundsInRoot measures the Rect relative to the composition root, not relative to the row's
  // parent.
  Row(
    modifier = Modifier
      .onGloballyPositioned { searchBounds.value = it.boundsInRoot() },
    horizontalArrangement = Arrangement.spacedBy(6.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    CompactSearchField(
      query = query.value,
      onQueryChange = { query.value = it },
      onDismiss = {
        focusManager.clearFocus()
        keyboard?.hide()
      },
      modifier = Modifier.weight(1f),
      focusRequester = searchFocus,
      placeholder = tr("Rechercher une conversation", "Search conversations"),
    )
    // Focus is cleared before the caller is told to close search. If keyboard is null, the hide
    // step is skipped.
    IconButton(
      onClick = {
        focusManager.clearFocus()
        keyboard?.hide()
        onSearchOpenChange(false)
      },
      modifier = Modifier.pressScale(),
    ) {
      Text(
        text = tr("Annuler", "Cancel"),
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        color = Color.White.copy(alpha = 0.85f),
      )
    }
  }
}
