/*
 * Renders the identity step of a profile form: five titled sections of fields, an error line, and
 * back and next buttons. All field values live in MutableState holders passed in by the caller, so
 * edits made inside the field composables are what the save reads. Next runs saveIdentity, which
 * hands the values to store.saveIdentityRemote; only that call's completion callback shows the
 * saved message and moves on. markAttempted is handed to the buttons to set attempted, which is
 * what makes the error line and the red fields appear.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.brarito.bonfoyer.data.canonicalProfessionFromEnglish

private class IdentityProfileScreen1(
    private val identityReady: Boolean,
    private val onPrevious: () -> Unit,
    private val heightValue: MutableState<String>,
    private val weightValue: MutableState<String>,
    private val professionEnglish: Boolean,
    private val profession: MutableState<String>,
    private val store: NativeStore,
    private val name: MutableState<String>,
    private val birthDate: MutableState<String>,
    private val city: MutableState<String>,
    private val bio: MutableState<String>,
    private val religion: MutableState<String>,
    private val weightShown: MutableState<Boolean>,
    private val showMessage: (String) -> Unit,
    private val savedMessage: String,
    private val onNext: () -> Unit,
    private val age: MutableState<String>,
    private val attempted: MutableState<Boolean>,
    private val identitySaving: Boolean,
    private val professionSuggestions: List<String>,
    private val professionPickerOpen: MutableState<Boolean>,
    private val female: Boolean
) {
    @Composable
    operator fun invoke(
        scope: ColumnScope
    ) {
        ProSection(tr("Informations", "Details")) {
            IdentityDetailsFields(name, birthDate, age, store, city, attempted)
        }
        ProSection(tr("Profession", "Profession")) {
            ProfessionFields(profession, store, professionEnglish, attempted, professionSuggestions, professionPickerOpen)
        }
        ProSection(tr("Taille et poids", "Height and weight")) {
            HeightWeightFields(heightValue, weightValue, weightShown)
        }
        // The religion section gets its own language flag, which is true only when the current app
        // language is exactly the string "English".
        val english = localAppLanguage.current == "English"
        ProSection(tr("Religion", "Religion")) {
            ReligionFields(female, english, religion)
        }
        ProSection(tr("Présentation", "About me")) {
            AboutMeFields(bio, female, attempted)
        }
        // Shown only after an attempt while identityReady is still false, so a fresh screen starts
        // without errors.
        ProfileStepError(
            visible = attempted.value && !identityReady,
            text = tr(
                "Complète les champs en rouge pour continuer.",
                "Complete the fields in red to continue."
            )
        )
        // Saves the identity fields remotely, then shows the confirmation and moves on.
        val saveIdentity = remember(
            heightValue, weightValue, professionEnglish, profession, store, name, birthDate,
            city, bio, religion, weightShown, showMessage, savedMessage, onNext, age
        ) {
            {
                // Empty or non-integer text falls back to 0, e.g. "72.5" or "" both save as 0.
                val height = heightValue.value.toIntOrNull() ?: 0
                val weight = weightValue.value.toIntOrNull() ?: 0
                var professionValue = profession.value
                // English-mode professions go through canonicalProfessionFromEnglish with the
                // store's user gender before saving; otherwise the text is sent unchanged.
                if (professionEnglish) professionValue = canonicalProfessionFromEnglish(professionValue, store.userGender)
                store.saveIdentityRemote(name.value, birthDate.value, city.value, professionValue, bio.value, religion.value, height, weight, weightShown.value) {
                    // Runs inside the save callback, so the step advances when the store calls
                    // back, not when the button is pressed.
                    showMessage(savedMessage)
                    onNext()
                }
            }
        }
        // Remembered per attempted holder so the buttons receive the same lambda across
        // recompositions.
        val markAttempted = remember(attempted) { { attempted.value = true } }
        // Next is disabled while fields are not ready or the server profile is busy. A null server
        // profile counts as not busy.
        ProfileNavigationButtons(
            onBack = onPrevious,
            onNext = saveIdentity,
            nextEnabled = identityReady && !(store.serverProfile?.busy ?: false),
            markAttempted = markAttempted,
            loading = identitySaving
        )
    }
}
