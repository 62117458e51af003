/*
 * A key function that ignores its argument and always returns null.
 */
package com.brarito.bonfoyer

object ProfileGridItemKeyDefault : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
