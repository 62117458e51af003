/*
 * Renders a country picker as a search field above a height-capped list, which shows either a flat
 * list of search results or a sectioned browse view of two country lists. The text field only
 * writes to query, and the caller supplies whether searching is true and what results contains, so
 * no filtering happens here. A tap either toggles a code in the shared chosen set in multiple
 * mode, or passes a one-element list to onSave at once.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * In results, each pair holds a country code first and its display text second, while africa and
 * diaspora are plain code lists. query and chosen are state shared with the caller, so writes made
 * here are visible to it and trigger recomposition.
 */
internal class CountryPickerLambda4(
    private val query: MutableState<String>,
    private val searching: Boolean,
    private val results: List<Pair<String, String>>,
    private val multiple: Boolean,
    private val onSave: (List<String>) -> Unit,
    private val africa: List<String>,
    private val english: Boolean,
    private val diaspora: List<String>,
    private val chosen: MutableState<Set<String>>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // Each keystroke replaces query.value, and the label comes from countryPolicyLambda3
            // as it stands.
            OutlinedTextField(
                value = query.value,
                onValueChange = { query.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = countryPolicyLambda3(),
                singleLine = true,
                shape = RoundedCornerShape(14.dp)
            )
            // The list is capped at 380dp tall, so longer content scrolls inside it instead of
            // making the column taller.
            LazyColumn(Modifier.heightIn(max = 380.dp)) {
                // Each section prefixes its keys so the same code can appear in several sections.
                if (searching) {
                    // In search mode there is one row per result, keyed by the code with an s
                    // prefix, and the row text is the pair's second value as given.
                    items(results, key = { "s${it.first}" }) { entry ->
                        val code = entry.first
                        // This is read during composition, so a change to chosen recomposes the
                        // row and flips its bold weight.
                        val selected = code in chosen.value
                        Text(
                            text = entry.second,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // In multiple mode the tap toggles membership using the
                                    // selected value captured at composition: with chosen {SN},
                                    // tapping SN gives {} and tapping CI gives {SN, CI}. Otherwise
                                    // chosen is left unchanged and onSave receives only this code,
                                    // for example [CI].
                                    if (multiple) {
                                        chosen.value = if (selected) chosen.value - code else chosen.value + code
                                    } else {
                                        onSave(listOf(code))
                                    }
                                }
                                .padding(vertical = 8.dp),
                            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                        )
                    }
                    // An empty result list shows one centred message row instead of a blank list.
                    if (results.isEmpty()) {
                        item {
                            Text(
                                text = stringResource(R.string.country_picker_empty),
                                modifier = Modifier.fillMaxWidth(),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                } else {
                    // Browse mode lays out, in order, a header, the africa codes, a second header,
                    // the diaspora codes and a closing hint; the header and hint items have no
                    // key.
                    item {
                        Text(
                            text = stringResource(R.string.country_picker_africa_first),
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.colorScheme.primary,
                            textAlign = TextAlign.Start
                        )
                    }
                    // Rows here and in the diaspora section show text built from the code and
                    // english, and use the same toggle-or-save click rule as the search rows.
                    items(africa, key = { "a$it" }) { code ->
                        val selected = code in chosen.value
                        Text(
                            text = countryName(code, english) + " " + countryFlag(code),
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    if (multiple) {
                                        chosen.value = if (selected) chosen.value - code else chosen.value + code
                                    } else {
                                        onSave(listOf(code))
                                    }
                                }
                                .padding(vertical = 8.dp),
                            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                        )
                    }
                    item {
                        Text(
                            text = stringResource(R.string.country_picker_diaspora_section),
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.colorScheme.primary,
                            textAlign = TextAlign.Start
                        )
                    }
                    // The d prefix gives a code that also appears in africa a distinct key, for
                    // example aSN and dSN.
                    items(diaspora, key = { "d$it" }) { code ->
                        val selected = code in chosen.value
                        Text(
                            text = countryName(code, english) + " " + countryFlag(code),
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    if (multiple) {
                                        chosen.value = if (selected) chosen.value - code else chosen.value + code
                                    } else {
                                        onSave(listOf(code))
                                    }
                                }
                                .padding(vertical = 8.dp),
                            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                        )
                    }
                    // The closing hint is centred and muted, unlike the left-aligned,
                    // primary-coloured section headers.
                    item {
                        Text(
                            text = stringResource(R.string.country_picker_hint),
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}
