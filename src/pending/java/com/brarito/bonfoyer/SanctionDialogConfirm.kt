/*
 * Renders the confirm button of a sanction dialog from the reason and day-count state it shares
 * with SanctionDialogContent, then hands the trimmed reason and an optional duration to onConfirm.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class SanctionDialogConfirm(
    private val onConfirm: (String, Int?) -> Unit,
    private val reason: MutableState<String>,
    private val target: String,
    private val days: MutableIntState
) {
    /**
     * The button stays disabled until the trimmed reason has at least three characters, so "  ab
     * " (length 2 after trim) keeps it off.
     */
    private val enabled: Boolean
        get() = reason.value.trim().length >= 3

    @Composable
    operator fun invoke() {
        TextButton(
            onClick = remember(onConfirm, reason, target, days) {
                {
                    confirm(onConfirm, target, reason, days)
                }
            },
            enabled = enabled
        ) {
            Text(if (target == "blocked") tr("Bloquer", "Block") else tr("Suspendre", "Suspend"))
        }
    }

    private fun confirm(
        onConfirm: (String, Int?) -> Unit,
        target: String,
        reason: MutableState<String>,
        days: MutableIntState
    ) {
        onConfirm.invoke(
            reason.value.trim(),
            if (target == "suspended" && days.intValue > 0) days.intValue else null
        )
    }
}
