/*
 * Shows the AI advisor screen in its panel; closing it calls onClose.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable

@Composable
fun AdvisorPanel(store: NativeStore, onClose: () -> Unit) {
    // The screen receives publicFirstName of the stored name, not the raw name.
    AiAdvisorScreen(
        userName = publicFirstName(store.userName),
        onClose = onClose,
        store = store
    )
}
