/*
 * Shows the AI advisor screen, whose close action clears the shared open flag that the floating
 * button sets.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

private class AiAdvisorScreenContent(
    val store: NativeStore,
    val aiAdvisorOpenDelegate: MutableState<Boolean>
) {
    var aiAdvisorOpen by aiAdvisorOpenDelegate

    @Composable
    operator fun invoke() {
        // The screen receives publicFirstName of the stored name, not the raw name.
        AiAdvisorScreen(
            userName = publicFirstName(store.userName),
            onClose = { aiAdvisorOpen = false },
            store = store
        )
    }
}
