/*
 * Turns an index into key(items[index]); indexes past the list throw.
 */
package com.brarito.bonfoyer

class CountryPickerKey6(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
