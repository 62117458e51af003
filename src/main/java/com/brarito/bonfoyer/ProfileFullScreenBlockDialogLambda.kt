/*
 * Confirm button of the block dialog: it clears the confirmation flag so the dialog closes, then
 * runs onBlock before onBack, so the block is requested before leaving the screen.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

internal class ProfileFullScreenBlockDialogLambda(
    private val onBlock: () -> Unit,
    private val onBack: () -> Unit,
    private val blockConfirm: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Button({
            blockConfirm.value = false
            onBlock()
            onBack()
        }, Modifier.pressScale()) { Text(tr("Bloquer", "Block")) }
    }
}
