/*
 * Turns a list index into the content type of the item at that position, which lazy lists ask for
 * per index.
 */
package com.brarito.bonfoyer

internal class ItemContentTypeLookup<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        val identityScope = contentType
        val itemAt = items
        return identityScope.invoke(itemAt[index])
    }
}
