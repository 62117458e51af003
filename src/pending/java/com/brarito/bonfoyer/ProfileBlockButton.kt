/*
 * On click it clears blockConfirm first, then calls onBlock and then onBack, so the confirmation
 * state is reset before blocking and going back.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

@Composable
private fun ProfileBlockButton(
    onBlock: () -> Unit,
    onBack: () -> Unit,
    blockConfirm: MutableState<Boolean>,
) {
    M.e2_2.b(
        onClick = {
            blockConfirm.value = false
            onBlock()
            onBack()
        },
        modifier = Modifier.pressScale(),
        content = blockConfirmContent(),
    )
}
