/*
 * Maps an index to key(items[index]); a non-Number index throws ClassCastException, and an
 * out-of-range index throws IndexOutOfBoundsException.
 */
package com.brarito.bonfoyer

class NewMembersItemsKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {
    override operator fun invoke(index: Any?): Any? = invoke((index as Number).toInt())

    fun invoke(index: Int): Any? = key(items[index])
}
