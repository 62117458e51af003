/*
 * Content-type lambda that always returns null for every item passed.
 */
package com.brarito.bonfoyer

// Default content type: none for every item
object CountryPickerNoKey9 : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
