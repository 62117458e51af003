package com.brarito.bonfoyer

/**
 * Turns an item content-type function into an index-based one, and an out-of-range index throws
 * from the list.
 */
private class ProfessionItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        return contentType.invoke(items[p1])
    }
}
