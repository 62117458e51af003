/*
 * Lays out the app body: ServerAccountGate, with SuccessCelebrationHost drawn over it in one Box.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier

@Composable
fun BonFoyerAppBody(store: NativeStore) {
    Box(modifier = Modifier.fillMaxSize()) {
        ServerAccountGate(store)
        SuccessCelebrationHost()
    }
}

@Composable
fun BonFoyerApp(store: NativeStore) {
    // A new store.language value recomposes every tr() reader inside this provider.
    CompositionLocalProvider(LocalAppLanguage provides store.language) {
        AppOpeningSplash { BonFoyerAppBody(store) }
    }
}
