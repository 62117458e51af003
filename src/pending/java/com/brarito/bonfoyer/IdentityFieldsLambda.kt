/*
 * Draws the profile's identity fields into a column: first name, birth date and city. Each field
 * reads and writes a MutableState owned by the caller. Error styling appears only once
 * attemptedState is true, so an untouched form starts without errors.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class IdentityFieldsLambda(
    private val nameState: MutableState<String>,
    private val birthDateState: MutableState<String>,
    private val ageState: MutableState<String>,
    private val store: NativeStore,
    private val cityState: MutableState<String>,
    private val attemptedState: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {
@Composable
    override fun invoke(scope: ColumnScope) {
    LabeledProfileField(
        tr("Prénom", "First name"),
        nameState.value,
        { nameState.value = it.take(80) },
        isError = attemptedState.value && nameState.value.isBlank(),
    )
    // Picking a date writes both the date and its computed age. If no age can be computed it
    // counts as 0, so an invalid date also shows as under 18.
    BirthDateField(
        value = birthDateState.value,
        onValueChange = { date, age -> birthDateState.value = date; ageState.value = age.toString() },
        isError = attemptedState.value &&
            (ageFromBirthDate(birthDateState.value) ?: 0) < 18,
    )
    // Residents whose country is "BF" pick from a city list. Everyone else types a city, cut to 40
    // characters.
    if (store.residenceCountry == "BF") {
        CityPickerField(
            value = cityState.value,
            onValueChange = { cityState.value = it },
            isError = attemptedState.value && cityState.value.isBlank(),
        )
    } else {
        LabeledProfileField(
            tr("Ville", "City"),
            cityState.value,
            { cityState.value = it.take(40) },
            isError = attemptedState.value && cityState.value.isBlank(),
        )
    }
}
}
