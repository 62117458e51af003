/*
 * Exposes NativeStore.hideMatch as a plain function taking a match id string.
 */
package com.brarito.bonfoyer

internal class HideMatch(private val store: NativeStore) : (String) -> Unit {
    override fun invoke(matchId: String) = store.hideMatch(matchId)
}
