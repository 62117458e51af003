/*
 * Draws one row of a lazy option list: a flag for the option's value, then its label, with the
 * chosen option in semibold. Tapping a row writes the value to the shared chosen state before
 * calling onSave, so the highlight is set before the callback runs.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.width

@Composable
fun LazyItemScope.SpaceOptionItem(
    options: List<Pair<String, String>>,
    onSave: (String) -> Unit,
    chosen: MutableState<String>,
    index: Int,
) {
    // Each option is a value/label pair, and index must lie within options because it is taken as
    // a position from options.size.
    val (value, label) = options[index]
    Row(
        Modifier.fillMaxWidth().heightIn(min = 48.dp).clickable { onOptionSelected(onSave, chosen, value) }.padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(countryFlag(value), Modifier.width(34.dp))
        // A null weight leaves unchosen rows at the text style's default weight.
        val itemWeight = if (value == chosen.value) FontWeight.SemiBold else null
        Text(label, Modifier.weight(1f), fontWeight = itemWeight)
    }
}

private fun onOptionSelected(onSave: (String) -> Unit, chosen: MutableState<String>, value: String) {
    chosen.value = value
    onSave(value)
}
