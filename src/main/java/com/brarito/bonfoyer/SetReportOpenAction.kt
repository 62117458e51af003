/*
 * Callback that sets the report-open flag to true. It never sets the flag back to false.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState

internal class SetReportOpenAction(private val reportOpenState: MutableState<Boolean>) : () -> Unit {
    public override fun invoke() {
        reportOpenState.value = true
    }
}
