/*
 * Dismiss button of the block dialog; it only resets the shared blockConfirm flag to false, which
 * hides the dialog without blocking.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

internal class ProfileFullScreenBlockConfirmLambda(
    private val blockConfirm: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        TextButton({ blockConfirm.value = false }, Modifier.pressScale()) { Text(tr("Annuler", "Cancel")) }
    }
}
