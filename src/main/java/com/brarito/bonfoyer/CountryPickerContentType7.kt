/*
 * Index-to-content-type adapter returning contentType(items[index]), null allowed; invalid indexes
 * throw.
 */
package com.brarito.bonfoyer

class CountryPickerContentType7(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
