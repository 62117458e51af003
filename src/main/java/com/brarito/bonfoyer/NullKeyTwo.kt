/*
 * Function object that always returns null, whatever argument it gets.
 */
package com.brarito.bonfoyer

object NullKeyTwo : (Any?) -> Nothing? {
    override fun invoke(p1: Any?) = null
}
