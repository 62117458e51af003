package com.brarito.bonfoyer

/**
 * Turns an item key function into an index-based one by reading items[index] first.
 */
private class ProfessionItemsKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(p1: Int): Any {
        return key.invoke(items[p1])
    }
}
