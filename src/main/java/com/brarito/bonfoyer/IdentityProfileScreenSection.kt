/*
 * Renders the identity step of a profile editor as five titled sections, then an error line, then
 * previous/next buttons. Every field lives in a MutableState passed in by the caller. The section
 * composables edit these holders in place, and the save lambda reads their current values when
 * next is pressed. Saving goes through store.saveIdentityRemote, and only its onResult callback
 * shows savedMessage and moves to the next step.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.brarito.bonfoyer.data.canonicalProfessionFromEnglish

internal class IdentityProfileScreenSection(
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
    private val female: Boolean,
) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
ProSection(tr("Informations", "Details")) {
    IdentitySectionFields(name, birthDate, age, store, city, attempted)
}
ProSection(tr("Profession", "Profession")) {
    IdentityProfileProfession(profession, store, professionEnglish, attempted, professionSuggestions, professionPickerOpen)
}
ProSection(tr("Taille et poids", "Height and weight")) {
    IdentityProfileHeightWeight(heightValue, weightValue, weightShown)
}
val english = LocalAppLanguage.current == "English"
ProSection(tr("Religion", "Religion")) {
    IdentityProfileReligion(female, english, religion)
}
ProSection(tr("Présentation", "About me")) {
    IdentityProfileBio(bio, female, attempted)
}
// The error shows only after a next attempt while identityReady is false, so a fresh step opens
// without red errors.
ProfileStepError(attempted.value && !identityReady, tr("Complète les champs en rouge pour continuer.", "Complete the fields in red to continue."))
// The keys are the state holders, not their values; because .value is read at call time, typing
// into a field does not recreate the lambda.
val saveIdentity = remember(heightValue, weightValue, professionEnglish, profession, store, name, birthDate, city, bio, religion, weightShown, showMessage, savedMessage, onNext, age) {
    {
        fun saveIdentity() {
            // Blank or non-numeric text saves as 0: "175" gives 175, while "1,75" or "" gives 0.
            val height = heightValue.value.toIntOrNull() ?: 0
            val weight = weightValue.value.toIntOrNull() ?: 0
            // With professionEnglish set, the chosen label goes through
            // canonicalProfessionFromEnglish with store.userGender; otherwise the text is saved
            // unchanged.
            val professionValue = profession.value.let { selected ->
                if (professionEnglish) canonicalProfessionFromEnglish(selected, store.userGender) else selected
            }
            store.saveIdentityRemote(
                name = name.value,
                birth = birthDate.value,
                city = city.value,
                profession = professionValue,
                bio = bio.value,
                religion = religion.value,
                heightCm = height,
                weightKg = weight,
                weightVisible = weightShown.value,
                done = {
                    showMessage(savedMessage)
                    onNext()
                },
            )
        }
        saveIdentity()
    }
}
// A null serverProfile counts as not busy. A busy one disables next even when every field is
// ready.
ProfileNavigationButtons(
    onPrevious = onPrevious,
    onNext = saveIdentity,
    nextEnabled = identityReady && store.serverProfile?.busy != true,
    onBlockedNext = remember(attempted){ { attempted.value = true } },
    saving = identitySaving,
)
    }
}
