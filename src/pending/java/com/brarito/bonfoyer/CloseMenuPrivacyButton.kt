/*
 * Renders a pressable text button that closes the privacy dialog by setting its flag to false;
 * nothing is saved, and the next opening reloads values from the store.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun CloseMenuPrivacyButton(
    privacyOpen: MutableState<Boolean>,
) {
    TextButton(
        modifier = Modifier.pressScale(),
        onClick = remember(privacyOpen) { { closePrivacy(privacyOpen) } }
    ) {
    }
}

private fun closePrivacy(privacyOpen: MutableState<Boolean>) { privacyOpen.value = false }
