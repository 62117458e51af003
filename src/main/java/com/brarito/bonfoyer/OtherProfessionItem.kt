/*
 * Draws a full-width button that offers the current search text as a custom profession. When
 * pressed, it stores that text and closes the picker.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class OtherProfessionItem(
    private val query: String,
    private val profession: MutableState<String>,
    private val professionPickerOpen: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        // A blank query disables the button, so the blank check inside useQuery only guards calls
        // made some other way.
        val enabled = query.isNotBlank()
        val modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
        // Uses the typed text (at most 120 characters) as the profession and closes the picker.
        val useQuery = remember(query, profession, professionPickerOpen) {
            {
                // Spaces are not trimmed, and a 150-character query is cut to its first 120. The
                // picker closes even when nothing is stored.
                if (!query.isBlank()) profession.value = query.take(120)
                professionPickerOpen.value = false
            }
        }
        // The raw query is shown inside guillemets with non-breaking spaces in French, and inside
        // straight quotes in English.
        TextButton(onClick = useQuery, modifier = modifier, enabled = enabled, content = {
            Text(
                text = tr(
                    "Utiliser \u00ab\u00a0$query\u00a0\u00bb comme autre profession",
                    "Use \"$query\" as another profession"
                )
            )
        })
    }
}
