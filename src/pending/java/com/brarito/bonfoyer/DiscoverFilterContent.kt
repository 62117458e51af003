/*
 * Builds the full-screen Discover filter panel on top of state holders owned by the caller, so
 * every control reads and writes the caller's filter values directly and changes reach the caller
 * as soon as they are made. A top bar closes the panel or resets all filters, and a weighted
 * scrolling column holds the age, verified, location, marriage and religion sections. For
 * non-premium users an extra card is shown. A shadowed bottom bar stays pinned below the scroll
 * area and shows the size of the list the caller passes in. Reset builds a closure around
 * resetFilters, so the same defaults apply however the reset is triggered.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.Profile

/**
 * Returns a closure instead of resetting at once, so the top bar can run the reset on tap; the
 * closure holds the state objects themselves, so each tap writes the current holders rather than
 * values copied when it was built.
 */
private fun DiscoverFilterResetAction(
    targetGender: String,
    countryCodeState: MutableState<String>,
    cityState: MutableState<String>,
    filterMinAgeState: MutableFloatState,
    filterMaxAgeState: MutableFloatState,
    minCompatibilityState: MutableIntState,
    verifiedOnlyState: MutableState<Boolean>,
    marriageDelayState: MutableState<String>,
    newOnlyState: MutableState<Boolean>,
    religionFilterState: MutableState<String>,
    displayedGenderState: MutableState<String>,
): () -> Unit = {
    resetFilters(
        targetGender = targetGender,
        countryCodeState = countryCodeState,
        cityState = cityState,
        filterMinAgeState = filterMinAgeState,
        filterMaxAgeState = filterMaxAgeState,
        minCompatibilityState = minCompatibilityState,
        verifiedOnlyState = verifiedOnlyState,
        marriageDelayState = marriageDelayState,
        newOnlyState = newOnlyState,
        religionFilterState = religionFilterState,
        displayedGenderState = displayedGenderState,
    )
}

/**
 * Puts every filter back to its default by writing the shared state holders, which makes any
 * composable reading them recompose with the defaults.
 */
private fun resetFilters(
    targetGender: String,
    countryCodeState: MutableState<String>,
    cityState: MutableState<String>,
    filterMinAgeState: MutableFloatState,
    filterMaxAgeState: MutableFloatState,
    minCompatibilityState: MutableIntState,
    verifiedOnlyState: MutableState<Boolean>,
    marriageDelayState: MutableState<String>,
    newOnlyState: MutableState<Boolean>,
    religionFilterState: MutableState<String>,
    displayedGenderState: MutableState<String>,
) {
    countryCodeState.value = "ALL"
    cityState.value = ""
    filterMinAgeState.floatValue = 18f
    filterMaxAgeState.floatValue = 99f
    minCompatibilityState.intValue = 0
    verifiedOnlyState.value = false
    marriageDelayState.value = "Tous"
    newOnlyState.value = false
    religionFilterState.value = ""
    // The displayed gender falls back to the caller's target gender, and to "Tous" only when that
    // is blank; for example a targetGender of " " is blank and gives "Tous", while a non-blank
    // value is kept as given.
    displayedGenderState.value = if (targetGender.isBlank()) "Tous" else targetGender
}

@Composable
private fun DiscoverFilterContent(
    closeFilters: () -> Unit,
    countryCodeState: MutableState<String>,
    cityState: MutableState<String>,
    filterMinAgeState: MutableFloatState,
    filterMaxAgeState: MutableFloatState,
    minCompatibilityState: MutableIntState,
    verifiedOnlyState: MutableState<Boolean>,
    marriageDelayState: MutableState<String>,
    newOnlyState: MutableState<Boolean>,
    religionFilterState: MutableState<String>,
    displayedGenderState: MutableState<String>,
    targetGender: String,
    filterScrollState: ScrollState,
    isPremium: Boolean,
    openPremiumFromFilters: () -> Unit,
    effectiveCountryCode: String,
    religionSet: Set<String>,
    filtered: List<Profile>,
) {
    // The status and navigation bar paddings keep the top bar and the bottom count bar clear of
    // the system bars on a full-screen layout.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        val headerTitle = tr("Filtres", "Filters")
        val resetLabel = tr("Réinitialiser", "Reset")
        // Built on every recomposition with the current targetGender, so a reset always uses the
        // latest target value.
        val resetAction = DiscoverFilterResetAction(
            targetGender = targetGender,
            countryCodeState = countryCodeState,
            cityState = cityState,
            filterMinAgeState = filterMinAgeState,
            filterMaxAgeState = filterMaxAgeState,
            minCompatibilityState = minCompatibilityState,
            verifiedOnlyState = verifiedOnlyState,
            marriageDelayState = marriageDelayState,
            newOnlyState = newOnlyState,
            religionFilterState = religionFilterState,
            displayedGenderState = displayedGenderState,
        )
        ProTopBar(
            title = headerTitle,
            onBack = closeFilters,
            action = resetLabel,
            onAction = resetAction,
        )
        // weight(1f) gives this scrolling column all the height left between the top bar and the
        // bottom bar, so the count button stays fixed while the sections scroll; the scroll
        // position lives in the caller's filterScrollState.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(filterScrollState)
                .padding(horizontal = 14.dp, vertical = 14.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            ProSection(headerTitle = tr("Tranche d’âge", "Age range")) {
                // These delegated vars read and write filterMinAgeState and filterMaxAgeState
                // directly, so slider changes go straight into the caller's state.
                var selectedMinAge by filterMinAgeState
                var selectedMaxAge by filterMaxAgeState
                // The minimum is raised to at least 18 and then the maximum to at least the new
                // minimum; for example (15, 30) becomes 18 to 30 and (40, 35) becomes 40 to 40.
                // The second line reads selectedMinAge after the first has written it, so it
                // compares against the already clamped value.
                AgeRangeFilter(
                    minAge = selectedMinAge,
                    maxAge = selectedMaxAge,
                    onRangeChange = { minAge, maxAge ->
                        selectedMinAge = minAge.coerceAtLeast(18f)
                        selectedMaxAge = maxAge.coerceAtLeast(selectedMinAge)
                    },
                )
            }
            ProSection(headerTitle = null) {
                var checked by verifiedOnlyState
                VerifiedOnlyFilter(
                    checked = checked,
                    onCheckedChange = { checked = it },
                )
            }
            // Location gets both the premium flag and the premium callback so the section itself
            // can route non-premium users to the upgrade flow; effectiveCountryCode is passed next
            // to the selected code, which may be "ALL" after a reset.
            ProSection(headerTitle = null) {
                var selectedCountryCode by countryCodeState
                var city by cityState
                LocationFilters(
                    isPremium = isPremium,
                    onRequestPremiumLocation = openPremiumFromFilters,
                    effectiveCountryCode = effectiveCountryCode,
                    countryCode = selectedCountryCode,
                    city = city,
                    onCountryCodeChange = {
                        selectedCountryCode = it
                    },
                    onCityChange = {
                        city = it
                    },
                )
            }
            ProSection(
                headerTitle = tr("Projet de mariage", "Marriage plan"),
            ) {
                var selectedMarriageDelay by marriageDelayState
                MarriageDelayFilter(
                    selectedDelay = selectedMarriageDelay,
                    onDelaySelected = { selectedMarriageDelay = it },
                )
            }
            // Any language value other than exactly "English" counts as not English for the
            // religion labels.
            val isEnglish = LocalAppLanguage.current == "English"
            ProSection(
                headerTitle = tr("Religion", "Religion"),
            ) {
                var selectedReligion by religionFilterState
                ReligionFilter(
                    religions = religionSet,
                    isEnglish = isEnglish,
                    selectedReligion = selectedReligion,
                    onReligionSelected = {
                        selectedReligion = it
                    },
                )
            }
            // Shown only to non-premium users; tapping it opens the same premium flow the location
            // section uses.
            if (isPremium.not()) {
                Surface(
                    onClick = openPremiumFromFilters,
                    modifier = Modifier
                        .fillMaxWidth()
                        .pressScale(),
                    shape = RoundedCornerShape(14.dp),
                    color = MaterialTheme.colorScheme.tertiaryContainer,
                ) {
                    Row(
                        modifier = Modifier.padding(horizontal = 19.dp, vertical = 11.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            imageVector = Icons.Rounded.Check,
                            contentDescription = null,
                            modifier = Modifier.size(12.dp),
                        )
                    }
                }
            }
        }

        // The count shows filtered.size exactly as the caller supplies it, because no filtering is
        // done in this composable; tapping it closes the panel through the same callback as the
        // back button.
        Surface(
            shadowElevation = 6.dp,
            color = MaterialTheme.colorScheme.surface,
        ) {
            CountButton(filtered.size, closeFilters)
        }
    }
}
