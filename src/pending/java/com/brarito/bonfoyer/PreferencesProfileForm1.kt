/*
 * Preferences step of the profile form. It edits the age range, the location filter and the person
 * wanted, all held in state the caller owns, then saves them to the server profile in one JSON
 * body. Only the save callback updates the local store, refreshes social data, shows the saved
 * message and moves to the next step.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import org.json.JSONObject

@Composable private fun PreferencesProfileFormContent(
attempted: MutableState<Boolean>, store: NativeStore, showMessage: (String) -> Unit, savedMessage: String,
minAge: MutableFloatState, maxAge: MutableFloatState, location: MutableState<String>, lookingFor: MutableState<String>,
preferencesReady: Boolean, preferencesSaving: Boolean, locationOptions: List<Pair<String, String>>,
onPrevious: () -> Unit, onNext: () -> Unit,
) { ProSection(tr("Âge recherché", "Age wanted")) { AgeRangeSlider(minAge, maxAge) }
ProSection(tr("Membres recherchés", "Members you are looking for", "الأعضاء المطلوبون")) { FilterChips(locationOptions, location) }
ProSection(tr("Personne recherchée", "Who you are looking for")) { LookingForChoices(lookingFor) }
// The error appears only after a blocked Next press has set attempted while the preferences are
// still not ready.
ProfileStepError(attempted.value && !preferencesReady, tr("Choisis une option pour continuer.", "Pick an option to continue."))
// Ages are truncated, so a max of 98.7 is sent as 98, and 99 or more becomes 120. Labels other
// than Diaspora and Peu importe map to HOME. looking_for is sent only when the server profile
// reports that field.
ProfileNavigationButtons(onPrevious, onClick = {
// 99 et plus est envoyé comme 120
val body = JSONObject().put("age_min", minAge.floatValue.toInt()).put("age_max", if (maxAge.floatValue >= 99f) 120 else maxAge.floatValue.toInt()).put("location_filter", when (location.value) { "Diaspora" -> "DIASPORA"; "Peu importe" -> "ALL"; else -> "HOME" })
if (store.serverProfile?.serverHasField("looking_for") == true) body.put("looking_for", lookingFor.value.trim())
store.serverProfile?.save(body) { store.updateLookingFor(lookingFor.value); store.serverSocial?.refresh(true); showMessage(savedMessage); onNext() } },
nextEnabled = preferencesReady && store.serverProfile?.busy != true, onDisabledClick = { attempted.value = true }, saving = preferencesSaving) }
