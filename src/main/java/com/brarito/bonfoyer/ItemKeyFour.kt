/*
 * The untyped invoke casts its argument to Int and hands it to the typed overload, which reads
 * items there and applies key.
 */
package com.brarito.bonfoyer

import kotlin.jvm.internal.Lambda

// Maps a list index to the key of the item at that index.
class ItemKeyFour(private val key: (Any?) -> Any?, private val items: List<Any>) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return this(p1 as Int)
    }

    operator fun invoke(it: Int): Any? {
        return key.invoke(items.get(it))
    }
}
