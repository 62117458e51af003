/*
 * On click it only sets blockConfirm to false, so nothing is blocked and no other callback runs.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

@Composable
private fun DismissBlockButton(blockConfirm: MutableState<Boolean>) {
    M.e2_2.k(
        onClick = { blockConfirm.value = false },
        modifier = Modifier.pressScale(),
        content = dismissBlockContent(),
    )
}
