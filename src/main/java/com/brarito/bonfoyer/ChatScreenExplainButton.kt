/*
 * Shows a "Got it" text button that closes the number-exchange explanation by setting
 * exchangeExplainOpen to false.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
internal fun ChatScreenExplainButton(exchangeExplainOpen: MutableState<Boolean>) {
    // The unkeyed remember keeps a single click lambda across recompositions.
    TextButton(
        onClick = remember { { exchangeExplainOpen.value = false } },
        modifier = Modifier,
    ) {
        Text(text = tr("J'ai compris", "Got it"))
    }
}
