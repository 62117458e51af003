/*
 * Exposes NativeStore.toggleMatchPinned as a plain function taking a match id string.
 */
package com.brarito.bonfoyer

internal class ToggleMatchPinned(private val store: NativeStore) : (String) -> Unit {
    override fun invoke(matchId: String) = store.toggleMatchPinned(matchId)
}
