package com.brarito.bonfoyer

/**
 * Turns a per-item key function into a lookup by list index.
 */
class ItemKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(p1: Int): Any = key(items[p1])
}
