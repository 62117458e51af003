/*
 * Closes the privacy panel without saving by clearing its flag. Any unsaved edits are reseeded the
 * next time the panel opens.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

@Composable
fun SafetyPrivacyCloseButton(privacyOpen: MutableState<Boolean>) {
    TextButton(
        onClick = { privacyOpen.value = false }, modifier = Modifier.pressScale()
    ) { Text(tr("Fermer", "Close")) }
}
