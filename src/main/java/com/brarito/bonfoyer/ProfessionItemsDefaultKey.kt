/*
 * Item function that returns null for any input, whatever its type.
 */
package com.brarito.bonfoyer

internal object ProfessionItemsDefaultKey : (Any?) -> Nothing? {
    override fun invoke(p1: Any?) = null
}
