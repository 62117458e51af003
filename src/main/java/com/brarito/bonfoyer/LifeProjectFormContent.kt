/*
 * Draws the life-project step of a profile form and saves its answers to the server. Each row is
 * bound to a MutableState string that the caller owns, and the caller also supplies projectReady
 * and lifeSaving. invoke draws the section, then an error line, then navigation buttons whose save
 * action builds a JSON body and passes it to store.serverProfile. The save callback then updates
 * the local store, refreshes social data, shows the saved message and moves on, in that order.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import org.json.JSONObject

/**
 * Keeps no state of its own; everything it shows or writes lives in the passed MutableState
 * objects, so choices survive recomposition and reach the caller that computes projectReady.
 */
internal class LifeProjectFormContent(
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
    private val mobilityOptions: List<Pair<String, String>>,
) {

    @Composable
    private fun ProjectFields() {
        Column {
            // Missing flags turn on only after attemptedState becomes true, so rows are not
            // flagged on first display; only the goal, children plan and mobility rows can be
            // flagged.
            val projectMissing = attemptedState.value && projectState.value.isBlank()
            ProValueRow(
                label = tr(
                    "Objectif de mariage",
                    "Marriage goal",
                ),
                options = projectOptions,
                value = projectState.value,
                missing = projectMissing,
                onValue = { projectState.value = it },

            )

            ProRowDivider()

            val childrenMissing = attemptedState.value && childrenState.value.isBlank()
            ProValueRow(
                label = tr(
                    "Veux-tu des enfants ?",
                    "Do you want children?",
                ),
                options = childrenOptions,
                value = childrenState.value,
                missing = childrenMissing,
                onValue = { childrenState.value = it },

            )

            ProRowDivider()

            ProValueRow(
                label = tr(
                    "As-tu des enfants ?",
                    "Do you have children?",
                ),
                options = hasChildrenOptions,
                value = hasKidsState.value,
                onValue = {
                    hasKidsState.value = it
                    if (it != "Oui") {
                        kidsCountState.value = ""
                    }

                },

            )

            // The count row appears only while the stored option value is exactly "Oui", not its
            // translated label.
            if (hasKidsState.value == "Oui") {
                ProRowDivider()

                ProValueRow(
                    label = tr(
                        "Combien d’enfants ?",
                        "How many children?",
                    ),
                    options = countOptions,
                    value = kidsCountState.value,
                    onValue = { kidsCountState.value = it },

                )

            }

            ProRowDivider()

            // The wording depends on store.userGender being exactly "Homme"; any other value,
            // unset included, gets the second wording, while options and stored value stay the
            // same.
            ProValueRow(
                label = if (store.userGender == "Homme") {
                    tr(
                        "J’envisage la polygamie",
                        "I would consider polygamy",
                    )
                } else {
                    tr(
                        "J’accepte la polygamie",
                        "I would accept polygamy",
                    )
                },
                options = polygamyOptions,
                value = polygamyState.value,
                onValue = { polygamyState.value = it },

            )

            ProRowDivider()

            val mobilityMissing = attemptedState.value && mobilityState.value.isBlank()
            ProValueRow(
                label = tr(
                    "Lieu de vie",
                    "Where to live",
                ),
                options = mobilityOptions,
                value = mobilityState.value,
                missing = mobilityMissing,
                onValue = { mobilityState.value = it },

            )

        }
    }

    @Composable
    operator fun invoke(scope: ColumnScope) {

        ProSection(
            title = tr(
                "Projet de vie",
                "Life project",
            ),
            content = {
                ProjectFields()
            },
        )


        // Shown only after a save attempt and only while the caller reports the step as not ready.
        ProfileStepError(
            visible = attemptedState.value && !projectReady,
            text = tr(
                "Fais un choix dans chaque rubrique pour continuer.",
                "Pick one option in each section to continue.",
            ),
        )


        ProfileNavigationButtons(
            onPrevious = onPrevious,
            onNext = {
                val cnt = kidsCountState.value.toIntOrNull() ?: 0
                val body = JSONObject()
                    .put("life_project", projectState.value)
                    .put("children_plan", childrenState.value)
                    .put("mobility", mobilityState.value)

                store.serverProfile?.let {
                    if (it.serverHasField("polygamy")) {
                        body.put("polygamy", polygamyState.value)
                    }
                }

                store.serverProfile?.let {
                    if (it.serverHasField("has_children")) {
                        body.put("has_children", hasKidsState.value)
                    }
                }

                store.serverProfile?.let {
                    if (it.serverHasField("children_count")) {
                        body.put(
                            "children_count",
                            if (hasKidsState.value == "Oui") cnt else 0,
                        )
                    }
                }



                store.serverProfile?.save(body) {
                    // Everything in this callback runs only when save invokes it, so onNext comes
                    // after the message and the refresh.
                    store.keepFamily(
                        polygamyState.value,
                        hasKidsState.value,
                        cnt,
                    )
                    store.serverSocial?.refresh(true)
                    showMessage(savedMessage)
                    onNext()
                }

            },
            nextEnabled = projectReady && !(store.serverProfile?.busy ?: false),
            onBlockedNext = { attemptedState.value = true },
            saving = lifeSaving,
        )

    }

}
