/*
 * A key or content-type function that returns null for every item.
 */
package com.brarito.bonfoyer

object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
