/*
 * Maps an index to key(items[index]); an out-of-range index throws.
 */
package com.brarito.bonfoyer

class AdminMembersItemKeyLookup(
    @JvmField val key: (Any?) -> Any?,
    @JvmField val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = key(items[p1])
}
