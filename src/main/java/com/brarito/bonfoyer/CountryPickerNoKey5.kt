/*
 * Returns null as content type, whatever item, null or not, is given.
 */
package com.brarito.bonfoyer

// Default content type: none for every item
object CountryPickerNoKey5 : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
