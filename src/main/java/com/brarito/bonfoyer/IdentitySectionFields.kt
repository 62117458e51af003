/*
 * Renders the first-name, birth-date and city inputs of a profile form, each bound to MutableState
 * owned by the caller. Errors show only once attempted is true, so fields stay neutral until a
 * submit attempt. The city input depends on store.residenceCountry.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun IdentitySectionFields(
    name: MutableState<String>,
    birthDate: MutableState<String>,
    age: MutableState<String>,
    store: NativeStore,
    city: MutableState<String>,
    attempted: MutableState<Boolean>
) {
    // Input longer than 80 characters is cut to its first 80.
    LabeledProfileField(
        tr("Pr\u00e9nom", "First name"),
        name.value,
        { name.value = it.take(80) },
        isError = attempted.value && name.value.isBlank()
    )

    BirthDateField(
        birthDate.value,
        { date, years ->
            birthDate.value = date
            // Age is stored as text from the callback's year count, next to the date.
            age.value = years.toString()
        },
        attempted.value && (ageFromBirthDate(birthDate.value) ?: 0) < 18
    )

    // Residents of "BF" choose their city from a picker, others type it
    if (store.residenceCountry == "BF") {
        CityPickerField(
            city.value,
            { city.value = it },
            attempted.value && city.value.isBlank()
        )
    } else {
        // A typed city is cut to 40 characters; the picker value above is stored as given.
        LabeledProfileField(
            tr("Ville", "City"),
            city.value,
            { city.value = it.take(40) },
            isError = attempted.value && city.value.isBlank()
        )
    }
}
