/*
 * Renders the cancel control, whose action only sets confirm to false, so the confirmation closes
 * without anything being submitted.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class AdminReleasesDismiss5(
    private val confirm: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        M.e2_2.k({
            confirm.value = false
        }) {
            Text(tr("Annuler", "Cancel"))
        }
    }
}
