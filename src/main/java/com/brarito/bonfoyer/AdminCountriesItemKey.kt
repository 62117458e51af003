/*
 * Key function that returns null for every item, whatever its input.
 */
package com.brarito.bonfoyer

private object AdminCountriesItemKey : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
