/*
 * Turns a per-item content-type function into one that takes an index into items.
 */
package com.brarito.bonfoyer

internal class ProfessionItemsContentTypeFunction(
    private val contentType: (String) -> Any,
    private val items: List<String>,
) : (Int) -> Any {
    override fun invoke(index: Int) = contentType(items.get(index))
}
