/*
 * The same index-to-item adaptation, for content types; null results pass straight through.
 */
package com.brarito.bonfoyer

class ChatItemContentTypeLambda(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(i: Int): Any? = contentType(items[i])
}
