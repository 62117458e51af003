/*
 * Maps a list index to key(items[index]); out-of-range indexes throw.
 */
package com.brarito.bonfoyer

class CountryPickerKey2(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
