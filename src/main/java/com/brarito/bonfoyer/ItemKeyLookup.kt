/*
 * Turns a list index into that item's key, and an index outside items throws.
 */
package com.brarito.bonfoyer

internal class ItemKeyLookup<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        val identityScope = key
        val itemAt = items
        return identityScope.invoke(itemAt[index])
    }
}
