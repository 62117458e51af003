/*
 * A content-type lookup that ignores its argument and always returns null.
 */
package com.brarito.bonfoyer

/** Default content type for lazy chat list items: none. */
object ChatItemNullKey : Function1<Any?, Nothing?> {
    override fun invoke(index: Any?): Nothing? = null
}
