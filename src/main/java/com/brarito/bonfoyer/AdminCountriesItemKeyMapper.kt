/*
 * Turns an index into a key by applying key to the item at that index. An index outside items
 * throws.
 */
package com.brarito.bonfoyer

private class AdminCountriesItemKeyMapper(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
)
    : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items.get(index))
}
