/*
 * Maps an index to contentType(items[index]), possibly null; bad indexes throw.
 */
package com.brarito.bonfoyer

class CountryPickerContentType3(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
