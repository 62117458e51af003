/*
 * Renders a text button that dismisses the info view by setting pendingInfoOpen to false.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun ChatLimitInfoDismissButton(pendingInfoOpen: MutableState<Boolean>) {
    // The flag is written directly, so every reader of that state sees the change.
    TextButton(onClick = { pendingInfoOpen.value = false }, ) { Text("OK") }
}
