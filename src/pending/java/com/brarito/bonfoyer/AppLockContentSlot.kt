/*
 * Composable slot that renders the full app content for the given store.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable

/** Conteúdo do app exibido dentro do gate de AppLock. */
@Composable
internal fun AppLockContentSlot(
    current: NativeStore,
) {
    BonFoyerAppContent(current)
}
