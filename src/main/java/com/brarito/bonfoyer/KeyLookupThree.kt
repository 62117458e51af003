/*
 * Looks up items[p1] and returns the key function's result for it.
 */
package com.brarito.bonfoyer

class KeyLookupThree(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(p1: Int) = key(items[p1])
}
