/*
 * Builds the country settings block: a row for store.communityCountry with its name and flag, plus
 * a divider and a row for store.residenceCountry, shown only when store.isDiaspora is true.
 * Tapping either row sets spaceInfo to true, and each label picks its French or English text
 * through tr.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class CountrySettingsLambda1(
    private val store: NativeStore,
    private val english: Boolean,
    private val spaceInfo: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            CountrySettingRow(
                Icons.Filled.Flag,
                tr("Mon pays", "My country"),
                countryName(store.communityCountry, english) + " " + countryFlag(store.communityCountry)
            ) { spaceInfo.value = true }
            // Non-diaspora users see only the first row, and the residence row shows the name
            // without the flag that the first row appends.
            if (store.isDiaspora) {
                HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f))
                CountrySettingRow(
                    Icons.Filled.Home,
                    tr("Je vis en", "I live in"),
                    countryName(store.residenceCountry, english)
                ) { spaceInfo.value = true }
            }
        }
    }
}
