/*
 * The confirm button passes the trimmed reason and stays disabled until it has at least three
 * characters; for example, "  ok " trims to "ok", length 2, so the button stays disabled.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun AdminReasonDialogConfirm(
    reason: MutableState<String>,
    confirm: String,
    onConfirm: (String) -> Unit,
) {
    TextButton(
        { onConfirm(reason.value.trim()) },
        enabled = reason.value.trim().length >= 3,
    ) {
        AdminReasonDialogConfirmButton(confirm)
    }
}
