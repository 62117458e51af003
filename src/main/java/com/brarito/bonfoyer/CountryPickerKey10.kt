/*
 * Index-to-key adapter: key(items[index]); an invalid index throws.
 */
package com.brarito.bonfoyer

class CountryPickerKey10(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
