/*
 * Confirm button for a reason prompt. It is enabled only when the trimmed reason has at least
 * three characters, and it passes the trimmed text on. For example, "  ab " trims to "ab", length
 * 2, so the button stays disabled.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class AdminReasonConfirmContent(
    private val onConfirm: (String) -> Unit,
    private val reason: MutableState<String>,
    private val confirm: String,
) {
    companion object {
        @JvmStatic
        fun confirmReason(
            onConfirm: (String) -> Unit,
            reason: MutableState<String>,
        ) {
            onConfirm(reason.value.trim())
        }
    }

    @Composable
    operator fun invoke() {
        // Recomputed on every recomposition from reason.value, so the button turns on and off as
        // the user types.
        val valid = reason.value.trim().length >= 3
        TextButton({ confirmReason(onConfirm, reason) }, enabled = valid) { AdminReasonButtonText(confirm)(this) }
    }
}
