/*
 * Renders a single-line search field as a composable lambda object whose text is fully controlled
 * by the caller: it always displays `value`, and every edit goes back through `onValueChange`, so
 * the caller's state update is what makes typing visible. An optional focus requester lets outside
 * code move focus into the field. The keyboard's Done key forwards to `onDone`. The decoration row
 * lays out a search icon next to a slot holding the placeholder and the editable text.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Surface
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private class CompactSearchFieldContent(
    private val focusRequester: FocusRequester?,
    private val onDone: () -> Unit,
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val placeholder: String?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The keyboard actions object is remembered on `onDone`, so it is rebuilt only when a
        // different callback arrives. The focus modifier is attached only when a requester was
        // supplied.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier,
            textStyle = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = remember(onDone) { KeyboardActions(onDone = { onDone() }) },
            singleLine = true,
            cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
            decorationBox = { innerTextField ->
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(9.dp),
                ) {
                    // The icon is decorative: its null content description keeps accessibility
                    // services from announcing it. It takes a fixed 20dp, with a 9dp gap to the
                    // text slot.
                    Icon(SearchIcon, null, modifier = Modifier.size(20.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
                    // The weight gives this box all width left after the icon and gap, so a long
                    // placeholder is ellipsized on one line instead of widening the row.
                    Box(modifier = Modifier.weight(1f)) {
                        // The placeholder shows only while the text is empty; even a single typed
                        // space hides it.
                        if (value.isEmpty()) {
                            // A null placeholder falls back to the bilingual default through `tr`.
                            Text(
                                placeholder ?: tr("Rechercher un profil ou une ville", "Search a profile or city"),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                fontSize = 14.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                        // The inner field must be drawn in the same box, after the placeholder, so
                        // typed text sits over it; without this call nothing editable would
                        // appear.
                        innerTextField()
                    }
                }
            },
        )
    }
}

private val SearchIcon get() = Icons.Rounded.Search

/** A rounded pill around CompactSearchFieldContent; onSearch runs on the keyboard's Done key. */
@Composable
internal fun CompactSearchField(
    query: String,
    onQueryChange: (String) -> Unit,
    onSearch: () -> Unit,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester? = null,
    placeholder: String? = null,
) {
    Surface(modifier = modifier.heightIn(min = 46.dp), shape = CircleShape, color = softPillColor()) {
        Box(contentAlignment = Alignment.CenterStart) {
            CompactSearchFieldContent(focusRequester, onSearch, query, onQueryChange, placeholder).invoke()
        }
    }
}
