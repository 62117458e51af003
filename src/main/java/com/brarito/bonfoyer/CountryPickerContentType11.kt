/*
 * Returns contentType(items[index]) for an index, which may be null; out-of-range throws.
 */
package com.brarito.bonfoyer

class CountryPickerContentType11(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
