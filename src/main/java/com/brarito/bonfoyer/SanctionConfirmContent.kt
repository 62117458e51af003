/*
 * Renders a sanction's confirm button, enabled only once the shared reason has enough text; a
 * click hands the trimmed reason and an optional day count to onConfirm. The reason and days
 * states belong to the caller and are also edited by the dialog body.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class SanctionConfirmContent(
    private val onConfirm: (String, Int?) -> Unit,
    private val reason: MutableState<String>,
    private val target: String,
    private val days: MutableIntState,
) {
    @Composable
    operator fun invoke() {
        // A reason of at least three characters is required
        val canConfirm = reason.value.trim().length >= 3
        // Keyed on all four inputs, the lambda reads reason and days only when clicked, so it
        // always sends their latest values.
        val onClick = remember(onConfirm, reason, target, days) { { confirmSanction(onConfirm, target, reason, days) } }
        Button(onClick = onClick, enabled = canConfirm) {
            SanctionConfirmLabel(target)(this)
        }
    }

    companion object {
        // A duration is only passed for a suspension with a positive number of days
        internal fun confirmSanction(
            onConfirm: (String, Int?) -> Unit,
            target: String,
            reason: MutableState<String>,
            days: MutableIntState,
        ) {
            val trimmedReason = reason.value.trim()
            val duration =
                if (target == "suspended" && days.intValue > 0) {
                    days.intValue
                } else {
                    null
                }
            onConfirm(trimmedReason, duration)
        }
    }
}
