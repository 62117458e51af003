/*
 * Renders the send-request button of the number-exchange explanation. A click closes that
 * explanation and passes onRequestNumberExchange to needPhoneThen, which decides when it runs.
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
internal fun ChatScreenExchangeButton(
    needPhoneThen: (() -> Unit) -> Unit,
    onRequestNumberExchange: () -> Unit,
    exchangeExplainOpen: MutableState<Boolean>,
) {
    // The click lambda is rebuilt only when either callback changes, and the state holder is read
    // at click time.
    Button(
        onClick = remember(
            key1 = needPhoneThen,
            key2 = onRequestNumberExchange,
            calculation = {
                {
                    exchangeExplainOpen.value = false
                    needPhoneThen(onRequestNumberExchange)
                }
            },
        ),
        modifier = Modifier.pressScale(),
        shape = CircleShape,
    ) {
        Text(text = tr("Envoyer la demande", "Send request"))
    }
}
