/*
 * Gives every index a null content type. Reading items[index] first still throws on an
 * out-of-range index.
 */
package com.brarito.bonfoyer

import kotlin.jvm.internal.Lambda

private class DiscoverContentTypeLambda(private val items: List<DiscoverItem>) : Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
