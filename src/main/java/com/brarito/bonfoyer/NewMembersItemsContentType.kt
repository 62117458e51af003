/*
 * Maps an index to contentType(items[index]); the untyped invoke accepts any Number and converts
 * it with toInt before the lookup.
 */
package com.brarito.bonfoyer

class NewMembersItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {
    override operator fun invoke(index: Any?): Any? = invoke((index as Number).toInt())

    fun invoke(index: Int): Any? = contentType(items[index])
}
