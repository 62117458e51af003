/*
 * Ignores its argument and returns null, for use as a content-type lookup.
 */
package com.brarito.bonfoyer

// Every match row shares the same (null) content type.
object EmptyMatchKey : (Any?) -> Nothing? {
    override fun invoke(p0: Any?): Nothing? {
        return null
    }
}
