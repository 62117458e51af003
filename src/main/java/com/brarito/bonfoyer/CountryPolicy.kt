/*
 * Supplies the country picker dialog, the settings row and dialog for the community country, a
 * check that a profile shares the user's space, and a composable that ranks recommended profiles.
 * CountryPicker keeps a working selection and a search query as local state and hands the result
 * back only through onSave. CountrySettings only reads store.communityCountry for its label and
 * title. rememberRecommendations passes the store's preferences to rankRecommendations, moves
 * "later" profiles to the end, and re-sorts the rest when a count is given, caching the result
 * until one of its inputs changes.
 */
package com.brarito.bonfoyer

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Public
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.ui.theme.TileGreen
import java.util.Random
import java.util.TimeZone

// ─── Country picker dialog ────────────────────────────────────────────────────

internal val DIASPORA_SHORTLIST = listOf(
    "FR", "BE", "CH", "CA", "US", "IT", "ES", "DE",
    "GB", "NL", "SA", "AE", "QA", "KW", "CN", "TR",
)

// Uninhabited territories excluded from the picker's search results.
internal val UNINHABITED_CODES = setOf(
    "AQ", "BV", "HM", "TF", "GS", "UM", "IO", "PN", "CC", "CX", "NF", "SJ",
)

@Composable
internal fun CountryPicker(
    selected: Set<String>,
    multiple: Boolean,
    onDismiss: () -> Unit,
    onSave: (Set<String>) -> Unit,
) {
    // Seeded from selected once: while the dialog stays composed, later changes to the selected
    // argument are ignored, and edits reach the caller only through onSave.
    var selection by remember { mutableStateOf(selected) }
    // Saveable, so the typed query survives configuration changes, unlike the working selection
    // above.
    var search by rememberSaveable { mutableStateOf("") }
    val en = LocalAppLanguage.current == "English"
    // A query of only spaces counts as blank, so it shows the Africa and diaspora sections rather
    // than an empty result list.
    val isBlankQuery = search.isBlank()

    val africa = remember(en) { AFRICAN_SPACES.keys.toList() }
    // Keeps only shortlist codes that worldCountryCodes also contains, in shortlist order, so each
    // row has a matching entry there.
    val diaspora = remember {
        DIASPORA_SHORTLIST.filter { it in worldCountryCodes }
    }

    // Recomputed only when the query or the language changes. Both the country name and the query
    // go through normalizedSearch before the substring test, and matches are sorted by that same
    // normalized name.
    val filtered = remember(search, en) {
        if (search.isBlank()) emptyList()
        else (worldCountryCodes - UNINHABITED_CODES)
            .map { it to countryName(it, en) }
            .filter { normalizedSearch(it.second).contains(normalizedSearch(search)) }
            .sortedBy { normalizedSearch(it.second) }
    }

    // Multi-select toggles the country; single-select saves it right away.
    fun pick(code: String) {
        if (multiple) {
            // Toggles membership without saving. For example, {FR} becomes {} after picking FR,
            // then {BE} after picking BE. Dismissing the dialog drops these edits.
            selection = if (code in selection) selection - code else selection + code
        } else {
            // Saves the single tapped code right away. The dialog does not close itself, so the
            // caller decides whether to hide it.
            onSave(setOf(code))
        }
    }

    // In single-select mode the confirm button saves the untouched initial selection, because pick
    // never changes selection there.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onSave(selection) }) {
                Text(
                    if (multiple) tr("OK", "OK", "حسنا")
                    else tr("Confirmer", "Confirm", "تأكيد"),
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(tr("Annuler", "Cancel", "إلغاء"))
            }
        },
        title = {
            Text(
                if (multiple) tr("Pays bloqués", "Blocked countries")
                else tr("Pays de résidence", "Country of residence", "بلد الإقامة"),
            )
        },
        text = {
            Column {
                OutlinedTextField(
                    value = search,
                    onValueChange = { search = it },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    label = { Text(tr("Rechercher un pays", "Search a country", "ابحث عن بلد")) },
                )

                // weight(1f) lets the list take the space left in the dialog below the search
                // field.
                LazyColumn(Modifier.weight(1f), contentPadding = PaddingValues(bottom = 18.dp)) {
                    if (isBlankQuery) {
                        item { PickerSectionTitle(tr("Afrique", "Africa", "إفريقيا")) }
                        // Rows are keyed by country code, so each code can appear at most once in
                        // this list.
                        items(africa, key = { it }) { code ->
                            PickerCountryRow(
                                code, countryName(code, en),
                                code in selection,
                            ) { pick(code) }
                        }
                        item { PickerSectionTitle(tr("Diaspora séduisante", "Attractive diaspora", "شتات جذاب")) }
                        items(diaspora, key = { it }) { code ->
                            PickerCountryRow(
                                code, countryName(code, en),
                                code in selection,
                            ) { pick(code) }
                        }
                    } else {
                        // Search results replace both sections, so the list is flat and sorted by
                        // name.
                        items(filtered, key = { it.first }) { (code, name) ->
                            PickerCountryRow(
                                code, name,
                                code in selection,
                            ) { pick(code) }
                        }
                    }
                }
            }
        },
    )
}

@Composable
private fun PickerCountryRow(code: String, name: String, selected: Boolean, onClick: () -> Unit) {
    // A minimum height of 48dp keeps each row a comfortable tap target even for short names.
    Row(
        Modifier.fillMaxWidth().heightIn(min = 48.dp).clickable(onClick = onClick).padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A fixed 34dp column keeps the names lined up whatever width the flag glyph has.
        Text(countryFlag(code), Modifier.width(34.dp))
        Text(
            name,
            Modifier.weight(1f),
            color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
            fontWeight = if (selected) FontWeight.SemiBold else null,
        )
        // A check mark plus primary colour and semibold weight mark a selected row.
        if (selected) Icon(Icons.Filled.Check, null, tint = MaterialTheme.colorScheme.primary)
    }
}

@Composable
private fun PickerSectionTitle(title: String) {
    // Upper-cased so that section headers stand apart from country rows.
    Text(
        title.uppercase(),
        Modifier.padding(top = 10.dp, bottom = 2.dp),
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.labelMedium,
    )
}

// ─── Country policy ───────────────────────────────────────────────────────────

internal fun NativeStore.countryAllows(profile: Profile): Boolean =
    sameSpace(profile, communityCountry)

@Composable
private fun CountrySettingRow(icon: ImageVector, title: String, value: String, onClick: () -> Unit) {
    // The whole row is the click target, and the padding sits inside the clickable area.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconTile(icon, TileGreen)
        Spacer(Modifier.width(12.dp))
        // The title takes all width the value and chevron leave free.
        Text(title, Modifier.weight(1f), fontWeight = FontWeight.Medium)
        // The value is capped at 160dp and aligned to the end, so a long country name cannot push
        // the title out of view.
        Text(
            value,
            Modifier.padding(start = 8.dp).widthIn(max = 160.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.End,
        )
        Icon(
            Icons.Filled.ChevronRight,
            null,
            Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

@Composable
internal fun CountrySettings(store: NativeStore) {
    // Saveable, so the dialog stays open across configuration changes.
    var show by rememberSaveable { mutableStateOf(false) }
    val en = LocalAppLanguage.current == "English"
    val context = LocalContext.current
    // Worked out once here and reused for both the button label and the toast text.
    val changeCountryTitle = tr("Changement de pays", "Country change")

    ProCard {
        CountrySettingRow(
            Icons.Filled.Public,
            tr("Changement de pays", "Country change", "تغيير البلد"),
            countryName(store.communityCountry, en),
        ) { show = true }
    }

    if (show) {
        // Both buttons only close the dialog. The change button also shows a toast and never
        // writes to the store.
        AlertDialog(
            onDismissRequest = { show = false },
            confirmButton = {
                TextButton(onClick = { show = false }) {
                    Text(tr("OK", "OK", "حسنا"))
                }
            },
            dismissButton = {
                TextButton(onClick = {
                    show = false
                    Toast.makeText(context, changeCountryTitle, Toast.LENGTH_SHORT).show()
                }) {
                    Text(changeCountryTitle)
                }
            },
            title = {
                Text(
                    tr("Ton espace : ", "Your space: ") + countryName(store.communityCountry, en) + " " +
                        countryFlag(store.communityCountry),
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Bold,
                )
            },
            text = {
                Text(
                    tr("Change la où tu vis maintenant", "Change where you live now", "غيّر المكان الذي تعيش فيه الآن"),
                )
            },
        )
    }
}
