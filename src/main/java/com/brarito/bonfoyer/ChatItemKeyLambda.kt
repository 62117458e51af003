/*
 * Adapts a key function that takes an item to lookups by index; an out-of-range index throws from
 * the list.
 */
package com.brarito.bonfoyer

/** Maps a list index to the key of the item at that index. */
class ChatItemKeyLambda(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(i: Int): Any = key(items[i])
}
