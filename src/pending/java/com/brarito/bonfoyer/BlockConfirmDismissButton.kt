/*
 * A Cancel text button that ends a pending block confirmation by setting blockConfirmProfile to
 * null.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.brarito.bonfoyer.data.Profile

@Composable
private fun BlockConfirmDismissButton(blockConfirmProfile: MutableState<Profile?>) {
    // Only the shared state changes, so no profile is blocked.
    TextButton(
        onClick = { blockConfirmProfile.value = null },
        modifier = Modifier.pressScale(),
    ) { Text("Cancel") }
}
