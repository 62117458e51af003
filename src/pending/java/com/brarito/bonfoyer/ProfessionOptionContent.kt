/*
 * Draws one row of the profession picker. The option's label is weighted to fill the row, leaving
 * room for an X2_2 icon tinted in the primary colour. The label is semibold and the icon appears
 * only when the option equals the current profession.
 */
package com.brarito.bonfoyer

import W2.X2_2
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

private class ProfessionOptionContent(
    private val option: String,
    private val store: NativeStore,
    private val professionEnglish: Boolean,
    private val profession: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        // Selection needs an exact string match, so an option differing only in case or spacing is
        // not marked.
        val selected = profession.value == option
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 13.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label comes from professionShown with the store and language flag instead of
            // option itself, while the value compared and stored stays option.
            Text(
                text = professionShown(store, professionEnglish, option),
                modifier = Modifier.weight(1f),
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
            )
            // The icon has no content description, so the selection is only signalled visually.
            if (selected) {
                Icon(
                    imageVector = X2_2.a(),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary
                )
            }
        }
    }
}
