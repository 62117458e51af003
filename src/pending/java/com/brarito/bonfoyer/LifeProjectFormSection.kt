/*
 * Wraps the life-project form in a titled section with a step-level error and previous/next
 * buttons. On next, it builds a JSON body from the shared form states and hands it to
 * store.serverProfile to save. A tap while the step is blocked sets attemptedState, which shows
 * the section error here and the per-row errors in LifeProjectFormContent. The save callback then
 * stores the family data locally, refreshes social data, shows the saved message and calls onNext,
 * in that order.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import org.json.JSONObject

private class LifeProjectFormSection(
    private val projectReady: Boolean,
    private val onPrevious: () -> Unit,
    private val kidsCountState: MutableState<String>,
    private val projectState: MutableState<String>,
    private val childrenState: MutableState<String>,
    private val mobilityState: MutableState<String>,
    private val store: NativeStore,
    private val polygamyState: MutableState<String>,
    private val hasKidsState: MutableState<String>,
    private val showMessage: (String) -> Unit,
    private val savedMessage: String,
    private val onNext: () -> Unit,
    private val attemptedState: MutableState<Boolean>,
    private val lifeSaving: Boolean,
    private val projectOptions: List<Pair<String, String>>,
    private val childrenOptions: List<Pair<String, String>>,
    private val hasChildrenOptions: List<Pair<String, String>>,
    private val countOptions: List<Pair<String, String>>,
    private val polygamyOptions: List<Pair<String, String>>,
    private val mobilityOptions: List<Pair<String, String>>
) {
    @Composable
    operator fun invoke() {
        // A new LifeProjectFormContent is built on each composition and invoked at once. It
        // receives the same state objects this class later reads in saveLifeProject.
        ProSection(title = tr(fr = "Projet de vie", en = "Life project"), content = { LifeProjectFormContent(projectOptions = projectOptions, projectState = projectState, childrenOptions = childrenOptions, childrenState = childrenState, hasChildrenOptions = hasChildrenOptions, hasKidsState = hasKidsState, kidsCountState = kidsCountState, countOptions = countOptions, store = store, polygamyOptions = polygamyOptions, polygamyState = polygamyState, mobilityOptions = mobilityOptions, mobilityState = mobilityState, attemptedState = attemptedState).invoke() })
        ProfileStepError(visible = attemptedState.value && !projectReady, text = tr(fr = "Fais un choix dans chaque rubrique pour continuer.", en = "Pick one option in each section to continue."))
        // Next is enabled only when projectReady is true and the profile is not busy. A null
        // serverProfile counts as not busy, because null != true.
        ProfileNavigationButtons(onPrevious = onPrevious, onNext = { saveLifeProject(store, showMessage, savedMessage, onNext, kidsCountState, projectState, childrenState, mobilityState, polygamyState, hasKidsState) }, nextEnabled = projectReady && store.serverProfile?.busy != true, onBlockedNext = { markAttemptedDone(attemptedState) }, saving = lifeSaving)
    }

    companion object {
        private fun saveLifeProject(store: NativeStore, showMessage: (String) -> Unit, savedMessage: String, onNext: () -> Unit, kidsCountState: MutableState<String>, projectState: MutableState<String>, childrenState: MutableState<String>, mobilityState: MutableState<String>, polygamyState: MutableState<String>, hasKidsState: MutableState<String>) {
            // A blank or non-numeric count becomes 0. For example, "" gives 0 and "2" gives 2.
            val count = kidsCountState.value.toIntOrNull() ?: 0
            val body = JSONObject().put("life_project", projectState.value)
                .put("children_plan", childrenState.value)
                .put("mobility", mobilityState.value)
            // Optional fields are only sent when the server profile knows them
            if (store.serverProfile?.serverHasField("polygamy") == true) {
                body.put("polygamy", polygamyState.value)
            }
            if (store.serverProfile?.serverHasField("has_children") == true) {
                body.put("has_children", hasKidsState.value)
            }
            if (store.serverProfile?.serverHasField("children_count") == true) {
                // The count is sent only when has-kids is exactly "Oui". "Non" with a leftover "2"
                // sends 0.
                body.put("children_count", if (hasKidsState.value.equals("Oui", ignoreCase = false)) count else 0)
            }
            store.serverProfile?.save(body) {
                // This runs only inside the save callback. It passes the parsed count, not the
                // gated value placed in the body.
                store.keepFamily(polygamyState.value, hasKidsState.value, count)
                store.serverSocial?.refresh(true)
                showMessage(savedMessage)
                onNext()
            }
        }

        /**
         * Once set, the flag turns on both the step error and the blank-row errors.
         */
        private fun markAttemptedDone(attemptedState: MutableState<Boolean>) {
            attemptedState.value = true
        }
    }
}
