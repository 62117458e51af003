/*
 * Maps a grid index to a key by applying the key function to the profile at that index.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile

class ProfileGridItemKey(
    private val key: (Profile) -> Any,
    private val items: List<Profile>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
