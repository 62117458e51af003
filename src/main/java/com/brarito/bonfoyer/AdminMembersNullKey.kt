/*
 * Function object that ignores its argument and always returns null.
 */
package com.brarito.bonfoyer

object AdminMembersNullKey : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
