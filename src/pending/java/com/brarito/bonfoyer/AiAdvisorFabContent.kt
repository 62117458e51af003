/*
 * Renders the AI advisor floating button, whose tap sets the shared open flag.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

private class AiAdvisorFabContent(
    val aiAdvisorOpenDelegate: MutableState<Boolean>
) {
    var aiAdvisorOpen by aiAdvisorOpenDelegate

    @Composable
    operator fun invoke() {
        // This class only ever sets the flag to true.
        AiAdvisorFab(onClick = { aiAdvisorOpen = true })
    }
}
