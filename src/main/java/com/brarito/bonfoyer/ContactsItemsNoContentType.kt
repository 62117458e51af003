/*
 * Provides one shared function object that ignores its argument and always returns null.
 */
package com.brarito.bonfoyer

import kotlin.jvm.internal.Lambda

object ContactsItemsNoContentType : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Nothing? = null
}
