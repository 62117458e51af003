/*
 * Draws the inner content of the advisor's send button, switching between a small progress spinner
 * and a send arrow according to the shared loading flag it is given.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class AiAdvisorLoadingLambda(
    private val loadingState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Reading loadingState.value here makes the button recompose whenever the flag flips.
        if (loadingState.value) CircularProgressIndicator(
            modifier = Modifier.size(21.dp),
            strokeWidth = 2.dp
        ) else Icon(
            imageVector = Icons.AutoMirrored.Filled.Send,
            contentDescription = tr("Envoyer", "Send")
        )
    }
}
