/*
 * On click it only resets shareConfirm to null, without sharing anything.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
private fun DismissShareButton(shareConfirm: MutableState<String?>) {
    M.e2_2.k(
        onClick = { shareConfirm.value = null },
        content = dismissShareContent(),
    )
}
