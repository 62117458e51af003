/*
 * Provides a key function that returns null for any argument.
 */
package com.brarito.bonfoyer

object MatchesScreenNullKey : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
