/*
 * Exposes the store's markDiscoverHintSeen as a bound callback for UI handlers.
 */
package com.brarito.bonfoyer

private fun discoverHintSeenAction(store: NativeStore): () -> Unit = store::markDiscoverHintSeen
