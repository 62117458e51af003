/*
 * Renders the partner-preference step of the profile form, covering the age range, location filter
 * and who the member is looking for, followed by an error line and the navigation buttons. The
 * caller owns the mutable states, which the content blocks edit and save() reads. Pressing next
 * runs save(), which turns those states into a JSON payload for store.serverProfile. The form
 * advances through onNext only inside the callback handed to that save.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import org.json.JSONObject

@Composable
internal fun ColumnScope.PreferencesProfileFormSection(
    minAge: MutableFloatState,
    maxAge: MutableFloatState,
    location: MutableState<String>,
    lookingFor: MutableState<String>,
    attempted: MutableState<Boolean>,
    locationOptions: List<Pair<String, String>>,
    preferencesReady: Boolean,
    preferencesSaving: Boolean,
    store: NativeStore,
    savedMessage: String,
    showMessage: (String) -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit
) {
    ProSection(tr("Âge recherché", "Age wanted")) {
        PreferencesAgeRangeLambda(minAge, maxAge)(this)
    }
    ProSection(
        tr(
            "Membres recherchés",
            "Members you are looking for",
            "\u0627\u0644\u0623\u0639\u0636\u0627\u0621 \u0627\u0644\u0645\u0637\u0644\u0648\u0628\u0648\u0646"
        )
    ) {
        PreferencesLocationLambda(locationOptions, location)(this)
    }
    ProSection(tr("Personne recherchée", "Who you are looking for")) {
        PreferencesLookingForLambda(lookingFor)(this)
    }
    // The error line needs both conditions: attempted must be set by onNextAttempt below, and
    // preferencesReady must be false. Before a first attempt it stays hidden, even when nothing is
    // chosen.
    ProfileStepError(
        attempted.value && !preferencesReady,
        tr("Choisis une option pour continuer.", "Pick an option to continue.")
    )
    // The payload is rebuilt from the current states on every press, so nothing is cached between
    // attempts.
    fun save() {
        // Ages are truncated: a minAge of 18.6 sends 18 and a maxAge of 64.9 sends 64, while a
        // maxAge of 99 or more sends 120. For location, "Diaspora" sends DIASPORA, "Peu importe"
        // sends ALL, and any other value, including an empty one, sends HOME.
        val payload = JSONObject()
            .put("age_min", minAge.value.toInt())
            .put("age_max", if (maxAge.value >= 99f) 120 else maxAge.value.toInt())
            .put(
                "location_filter",
                when (location.value) {
                    "Diaspora" -> "DIASPORA"
                    "Peu importe" -> "ALL"
                    else -> "HOME"
                }
            )
        // Only send "looking_for" when the server profile declares that field.
        if (store.serverProfile?.serverHasField("looking_for") == true) {
            // Surrounding spaces are removed, so " Amitié " is sent as "Amitié".
            payload.put("looking_for", lookingFor.value.trim())
        }
        // If serverProfile is null, nothing is sent, no message appears and the step does not
        // advance.
        store.serverProfile?.save(payload) {
            store.updateLookingFor(lookingFor.value)
            store.serverSocial?.refresh(true)
            showMessage(savedMessage)
            onNext()
        }
    }
    // A null serverProfile counts as not busy here, because null != true.
    ProfileNavigationButtons(
        onPrevious = onPrevious,
        onNext = ::save,
        nextEnabled = preferencesReady && store.serverProfile?.busy != true,
        onBlockedNext = { attempted.value = true },
        saving = preferencesSaving
    )
}
