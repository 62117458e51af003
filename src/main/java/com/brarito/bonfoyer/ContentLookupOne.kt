/*
 * Maps index p1 to contentType(items[p1]), and that result may be null.
 */
package com.brarito.bonfoyer

class ContentLookupOne(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(p1: Int) = contentType(items[p1])
}
