/*
 * Adapts a per-profile key function to an index-based lookup over the given list.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile

class MatchKeyAt(
    private val key: (Profile) -> Any,
    private val items: List<Profile>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
