/*
 * Turns a key function of index and item into one of index alone by reading items at that index;
 * an out-of-range index throws.
 */
package com.brarito.bonfoyer

class ItemsIndexedKeyLambda(private val key: (Int, Any?) -> Any?, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(index, items[index])
    }
}
