/*
 * Function object that discards its argument and always returns null.
 */
package com.brarito.bonfoyer

object NullKeyThree : (Any?) -> Nothing? {
    override fun invoke(p1: Any?) = null
}
