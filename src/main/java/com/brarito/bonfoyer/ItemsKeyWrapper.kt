/*
 * Turns a per-item key function into one indexed by list position.
 */
package com.brarito.bonfoyer

/** Index-based `key` lookup for `items`: applies [key] to the item at the given index. */
internal class ItemsKeyWrapper<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
