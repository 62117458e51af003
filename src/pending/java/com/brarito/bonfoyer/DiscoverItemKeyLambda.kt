/*
 * Turns an (index, item) key function into an index-only one by looking up items[index]. An
 * out-of-range index throws.
 */
package com.brarito.bonfoyer

import kotlin.jvm.internal.Lambda

private class DiscoverItemKeyLambda(
    private val key: (Int, DiscoverItem) -> String,
    private val items: List<DiscoverItem>,
) : Lambda<String>(1), (Int) -> String {
    override fun invoke(index: Int): String {
        return key(index, items[index])
    }
}
