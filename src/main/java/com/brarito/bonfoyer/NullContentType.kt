/*
 * Gives every item a null content type, so all items share one.
 */
package com.brarito.bonfoyer

internal object NullContentType : (Any?) -> Nothing? {

    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
