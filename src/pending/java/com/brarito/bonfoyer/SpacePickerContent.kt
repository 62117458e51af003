/*
 * Shows a search field above a scrollable option list that is at most 320 dp tall. Typing only
 * writes to query, and options is listed exactly as passed in, so any filtering by query must
 * happen before the caller builds the list. Each row is a SpaceOptionItem sharing the chosen state
 * and onSave.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SpacePickerContent(
    options: List<Pair<String, String>>,
    onSave: (String) -> Unit,
    chosen: MutableState<String>,
    query: MutableState<String>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(
            value = query.value,
            onValueChange = { onQueryChanged(query, it) },
            label = { Text("Search") },
            singleLine = true,
        )
        LazyColumn(Modifier.heightIn(max = 320.dp)) { buildOptionList(options, onSave, chosen) }
    }
}

private fun onQueryChanged(query: MutableState<String>, it: String) {
    query.value = it
}

/**
 * Rows are keyed by option value, so values must be unique within options, because LazyColumn
 * rejects duplicate keys.
 */
private fun LazyListScope.buildOptionList(
    options: List<Pair<String, String>>,
    onSave: (String) -> Unit,
    chosen: MutableState<String>,
) = items(options.size, key = { options[it].first }) {
    SpaceOptionItem(options, onSave, chosen, it)
}
