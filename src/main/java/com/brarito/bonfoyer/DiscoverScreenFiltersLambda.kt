/*
 * Renders the full-screen discovery filter panel. It has a top bar with back and reset, a
 * scrolling list of filter sections, and a pinned button that shows how many profiles match. Every
 * control reads and writes the MutableState holders passed into DiscoverScreenFiltersLambda, so
 * the caller owns the filter values and sees each write as soon as it happens; nothing is copied
 * or applied when the panel closes. Location editing is handed to
 * DiscoverScreenFiltersLocationSectionTail and each choice row to ProOptionRowTail, both built and
 * invoked inline. Premium status decides here only whether the upsell banner appears, and it is
 * also forwarded to the location section.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.Profile

/**
 * Holds the filter states and callbacks for one composition of the panel. filtered is used only
 * for its size in the bottom button, and targetGender only as the value that reset gives
 * displayedGenderState.
 */
internal class DiscoverScreenFiltersLambda(
    private val closeFilters: () -> Unit,
    private val countryCodeState: MutableState<String>,
    private val cityState: MutableState<String>,
    private val filterMinAgeState: MutableFloatState,
    private val filterMaxAgeState: MutableFloatState,
    private val minCompatibilityState: MutableIntState,
    private val verifiedOnlyState: MutableState<Boolean>,
    private val marriageDelayState: MutableState<String>,
    private val newOnlyState: MutableState<Boolean>,
    private val religionFilterState: MutableState<String>,
    private val displayedGenderState: MutableState<String>,
    private val targetGender: String,
    private val filterScrollState: androidx.compose.foundation.ScrollState,
    private val isPremium: Boolean,
    private val openPremiumFromFilters: () -> Unit,
    private val effectiveCountryCode: String,
    private val religionSet: Set<String>,
    private val filtered: List<Profile>,
) {
    @Composable
    operator fun invoke() {
        Column(
            Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
        ) {
            // Reset writes a default back into every shared state: country "ALL", empty city, ages
            // 18 to 99, compatibility 0, no verified-only or new-only restriction, "Tous" for the
            // marriage plan and a blank religion. Displayed gender goes back to targetGender
            // unless that is blank, in which case it becomes "Tous". For example, with
            // targetGender "Femme" the gender filter returns to "Femme", not to "Tous".
            ProTopBar(
                title = tr("Filtres", "Filters"),
                onBack = closeFilters,
                trailing = tr("Réinitialiser", "Reset"),
                onTrailing = {
                    countryCodeState.value = "ALL"
                    cityState.value = ""
                    filterMinAgeState.floatValue = 18f
                    filterMaxAgeState.floatValue = 99f
                    minCompatibilityState.intValue = 0
                    verifiedOnlyState.value = false
                    marriageDelayState.value = "Tous"
                    newOnlyState.value = false
                    religionFilterState.value = ""
                    displayedGenderState.value =
                        if (targetGender.isBlank()) "Tous" else targetGender
                }
            )

            // weight(1f) gives this scrolling column all the height left after the top bar and the
            // bottom surface, so the bottom button stays pinned while the sections scroll under
            // filterScrollState.
            Column(
                Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(filterScrollState)
                    .padding(14.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                ProSection(tr("Tranche d’âge", "Age range")) {
                    // The age section receives the float states themselves rather than their
                    // current values, so the bounds it picks go straight back to the caller.
                    AgeRangeFilterContent(
                        filterMinAge = filterMinAgeState,
                        filterMaxAge = filterMaxAgeState
                    )
                }

                ProSection(null) {
                    ProToggleRow(
                        title = "Profils vérifiés uniquement",
                        body = "Afficher uniquement les profils au statut vérifié.",
                        checked = verifiedOnlyState.value,
                        onCheckedChange = { verifiedOnlyState.value = it }
                    )
                }

                ProSection(null) {
                    // Country and city are edited inside the location section through the same
                    // states that reset clears; it also receives isPremium and
                    // openPremiumFromFilters.
                    ProSectionLocationContent(
                        isPremium = isPremium,
                        openPremiumFromFilters = openPremiumFromFilters,
                        effectiveCountryCode = effectiveCountryCode,
                        countryCode = countryCodeState,
                        city = cityState
                    )
                }

                ProSection(tr("Projet de mariage", "Marriage plan")) {
                    ProSectionMarriageDelayContent(marriageDelayState)
                }

                // Read once per composition to label the catch-all religion row, which compares
                // LocalAppLanguage directly instead of going through tr.
                val english = LocalAppLanguage.current == "English"
                ProSection(tr("Religion", "Religion")) {
                    ProSectionReligionSection(religionSet, religionFilterState, english)
                }

                // The upsell banner appears only when isPremium is false; tapping it calls the
                // same openPremiumFromFilters that the location section receives.
                if (!isPremium) {
                    Surface(
                        onClick = openPremiumFromFilters,
                        modifier = Modifier.fillMaxWidth().pressScale(),
                        shape = RoundedCornerShape(14.dp),
                        color = MaterialTheme.colorScheme.tertiaryContainer
                    ) {
                        Text(
                            tr("Débloquer plus de filtres avec Premium", "Unlock more filters with Premium"),
                            modifier = Modifier.padding(14.dp)
                        )
                    }
                }
            }

            Surface(
                color = MaterialTheme.colorScheme.surface,
                shadowElevation = 6.dp
            ) {
                // The button only closes the panel; every filter edit was already written to the
                // shared states as it was made.
                Button(
                    onClick = closeFilters,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(14.dp)
                ) {
                    // The count is the size of the filtered list given at construction; for
                    // example, with 12 matches the English text reads "Show 12 profiles".
                    Text(tr("Voir ${filtered.size} profils", "Show ${filtered.size} profiles"))
                }
            }
        }
    }
}
