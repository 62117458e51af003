/*
 * Lays out the app body: ServerAccountGate, with SuccessCelebrationHost drawn over it in one Box.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable

@Composable
fun BonFoyerAppBody(store: NativeStore) {
    Box(modifier = androidx.compose.foundation.layout.c_2.d(1f)) {
        ServerAccountGate(store)
        SuccessCelebrationHost()
    }
}
