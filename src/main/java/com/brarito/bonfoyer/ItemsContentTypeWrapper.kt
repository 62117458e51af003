/*
 * Adapts a per-item content type function into a lookup by list index.
 */
package com.brarito.bonfoyer

/** Index-based `contentType` lookup for `items`: applies [contentType] to the item at the given index. */
internal class ItemsContentTypeWrapper<T>(
    private val contentType: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = contentType(items[index])
}
