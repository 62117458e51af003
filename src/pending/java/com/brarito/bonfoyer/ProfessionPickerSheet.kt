/*
 * Renders the picker sheet's body: a title, a search field and a scrollable list that shows only
 * matching professions, group by group, with an extra choice to use the typed text itself. The
 * field writes into professionSearch, while the filtering reads the separate query parameter.
 * Picking a row or the extra choice writes the profession state and sets professionPickerOpen to
 * false, so the caller owns all three states.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Content of the profession picker bottom sheet: search field plus grouped, filterable profession list.
@Composable
internal fun ColumnScope.ProfessionPickerSheet(
    professionSearch: MutableState<String>,
    professionGroups: List<Pair<String, List<String>>>,
    query: String,
    store: NativeStore,
    professionEnglish: Boolean,
    profession: MutableState<String>,
    professionPickerOpen: MutableState<Boolean>,
) {
    // The IME and navigation bar padding keep the search field and list above the keyboard and the
    // system bar while the user types.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .imePadding()
            .padding(horizontal = 18.dp),
    ) {
        Text(
            tr("Choisir une profession", "Choose a profession"),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(Modifier.height(12.dp))
        // Every keystroke only updates professionSearch; the list filters on the query parameter
        // it is given.
        OutlinedTextField(
            value = professionSearch.value,
            onValueChange = { professionSearch.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(tr("Rechercher", "Search")) },
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
            singleLine = true,
            shape = RoundedCornerShape(18.dp),
        )
        Spacer(Modifier.height(10.dp))
        // The height cap keeps the sheet from growing past 470dp; longer lists scroll inside it.
        LazyColumn(
            modifier = Modifier.fillMaxWidth().heightIn(max = 470.dp),
            contentPadding = PaddingValues(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Groups are rendered in the order given, and each group is filtered on its own.
            for ((groupName, professions) in professionGroups) {
                // Each entry is first turned into its label by professionLabel. A label is kept
                // when the query is blank or the query matches, ignoring case, either the label
                // itself or its professionShown text. For example, if a label were "Infirmier" and
                // its shown text "Nurse", the query "nur" would keep it.
                val filtered = professions
                    .map { professionLabel(store, it) }
                    .filter { option ->
                        query.isBlank() ||
                            option.contains(query, ignoreCase = true) ||
                            professionShown(store, professionEnglish, option).contains(query, ignoreCase = true)
                    }
                // A group with no matches is left out, header included.
                if (filtered.isNotEmpty()) {
                    // The "group_" prefix keeps header keys apart from row keys. A label must
                    // appear only once per group, because LazyColumn keys must be unique.
                    item(key = "group_$groupName") {
                        Text(
                            groupName,
                            Modifier.fillMaxWidth().padding(vertical = 6.dp, horizontal = 2.dp),
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                    // remember keeps the click lambda across recompositions and rebuilds it only
                    // when one of its keys changes.
                    items(filtered, key = { "$groupName-$it" }) { option ->
                        val onClick = remember(profession, option, professionSearch, professionPickerOpen) {
                            {
                                profession.value = option
                                // The search text is cleared so the next opening starts with the
                                // full list.
                                professionSearch.value = ""
                                professionPickerOpen.value = false
                            }
                        }
                        // The row is highlighted only when the stored profession equals this
                        // label.
                        Surface(
                            onClick = onClick,
                            shape = RoundedCornerShape(18.dp),
                            color = if (profession.value == option) MaterialTheme.colorScheme.primaryContainer else Color.Transparent,
                        ) {
                            Text(
                                professionShown(store, professionEnglish, option),
                                Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 10.dp),
                            )
                        }
                    }
                }
            }
            // This item is always added but draws nothing while the query is blank.
            item {
                if (query.isNotBlank()) {
                    // Stores the raw query text as the profession and closes the sheet.
                    TextButton(onClick = {
                        profession.value = query
                        professionPickerOpen.value = false
                    }) {
                        Text("Autre")
                    }
                }
            }
        }
    }
}
