/*
 * Maps index p1 to key(items[p1]); an index out of range throws.
 */
package com.brarito.bonfoyer

class KeyLookupOne(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(p1: Int) = key(items[p1])
}
