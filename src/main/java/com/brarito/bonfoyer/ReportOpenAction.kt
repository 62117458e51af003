/*
 * Zero-argument callback that sets reportOpen to true. Composables that read that state then
 * recompose.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState

// Ouvre le formulaire de signalement — `{ reportOpen = true }`.
private class ReportOpenAction(private val reportOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        reportOpen.value = true
    }
}
