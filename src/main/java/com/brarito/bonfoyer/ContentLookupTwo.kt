/*
 * Maps a list index to the contentType result for that item, possibly null.
 */
package com.brarito.bonfoyer

class ContentLookupTwo(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(p1: Int) = contentType(items[p1])
}
