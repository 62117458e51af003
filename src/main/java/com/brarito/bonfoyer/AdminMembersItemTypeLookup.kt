/*
 * Maps an index to contentType(items[index]); an out-of-range index throws
 * IndexOutOfBoundsException.
 */
package com.brarito.bonfoyer

class AdminMembersItemTypeLookup(
    @JvmField val contentType: (Any?) -> Any?,
    @JvmField val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
