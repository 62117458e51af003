/*
 * One-argument function that ignores its argument and always returns null.
 */
package com.brarito.bonfoyer

object NewMembersItemsNoContentType : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {
    override operator fun invoke(it: Any?): Nothing? = null
}
