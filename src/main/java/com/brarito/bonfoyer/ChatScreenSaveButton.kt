/*
 * Confirms the typed phone number. A click trims the draft, hands it with the then continuation to
 * onSaveContactPhone, and afterwards clears phoneAskThen to end the phone request.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
internal fun ChatScreenSaveButton(
    onSaveContactPhone: (String, () -> Unit) -> Unit,
    phoneDraft: MutableState<String>,
    then: () -> Unit,
    valid: Boolean,
    phoneAskThen: MutableState<(() -> Unit)?>,
) {
    // then is passed before phoneAskThen is cleared, so the continuation is not lost. The button
    // stays disabled while valid is false.
    Button(
        onClick = remember(
            key1 = onSaveContactPhone,
            key2 = phoneDraft,
            key3 = then,
            calculation = {
                {
                    onSaveContactPhone(phoneDraft.value.trim(), then)
                    phoneAskThen.value = null
                }
            },
        ),
        modifier = Modifier.pressScale(),
        enabled = valid,
        shape = CircleShape,
    ) {
        Text(text = tr("Donner mon numéro", "Share my number"))
    }
}
