package com.brarito.bonfoyer

/**
 * Turns a per-item content-type function into a lookup by list index.
 */
class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
