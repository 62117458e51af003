/*
 * Shows the marriage-timing filter as soft choices and stores the chosen key in marriageDelay.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun ProSectionMarriageDelayContent(marriageDelay: MutableState<String>) {
    // Keys are fixed French strings whatever the UI language, and the last key is longer than its
    // label, so compare against keys, never labels.
    SoftChoices(
        listOf(
            "Tous" to tr("Tous", "All"),
            "Dès que possible" to tr("Dès que possible", "As soon as possible"),
            "Dans 1 à 2 ans" to tr("Dans 1 à 2 ans", "Within 1–2 years"),
            "Prendre le temps nécessaire" to tr("Prendre le temps", "Take the time")
        ),
        marriageDelay.value,
        onChange = { marriageDelay.value = it }
    )
}
