/*
 * Content-type function returning null for any item, including null items.
 */
package com.brarito.bonfoyer

// Default content type: none for every item
object CountryPickerNoKey1 : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
