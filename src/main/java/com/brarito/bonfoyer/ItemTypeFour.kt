/*
 * The untyped invoke casts its argument to Int and calls the typed overload, which reads items at
 * that index and applies contentType.
 */
package com.brarito.bonfoyer

import kotlin.jvm.internal.Lambda

// Maps a list index to the content type of the item at that index.
class ItemTypeFour(private val contentType: (Any?) -> Any?, private val items: List<Any>) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return this(p1 as Int)
    }

    operator fun invoke(it: Int): Any? {
        return contentType.invoke(items.get(it))
    }
}
