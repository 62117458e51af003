/*
 * Gives the content type for indexed list items, taking only the index, and ignores the item it
 * reads.
 */
package com.brarito.bonfoyer

// Content type of every item is null; the lookup still fails for an index outside the list.
class ItemsIndexedTypeLambda(private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
