/*
 * Looks up items[p1] and returns its contentType result, which may be null.
 */
package com.brarito.bonfoyer

class ContentLookupThree(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(p1: Int) = contentType(items[p1])
}
