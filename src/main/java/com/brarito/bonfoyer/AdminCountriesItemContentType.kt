/*
 * Same index-to-item adapter, but it applies contentType. An index outside items throws.
 */
package com.brarito.bonfoyer

private class AdminCountriesItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
)
    : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items.get(index))
}
