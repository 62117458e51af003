/*
 * Shows a "Later" text button that dismisses the phone request by clearing phoneAskThen, which
 * drops its pending continuation without saving anything.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
internal fun ChatScreenCloseButton(phoneAskThen: MutableState<(() -> Unit)?>) {
    TextButton(
        onClick = remember { { phoneAskThen.value = null } },
        modifier = Modifier,
    ) {
        Text(text = tr("Plus tard", "Later"))
    }
}
