/*
 * Resets sending to false on first composition and whenever its value changes.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
private fun MatchSheetSendingEffect(sending: MutableState<Boolean>) {
    LaunchedEffect(sending.value) {
        sending.value = false
    }
}
