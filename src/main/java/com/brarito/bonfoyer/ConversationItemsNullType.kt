/*
 * Ignores its argument and returns null for every item, whatever its type.
 */
package com.brarito.bonfoyer

/** Default content type of the conversation items: always null. */
object ConversationItemsNullType: (Any?) -> Nothing? {
    override
    fun invoke(
        item: Any?,
    ): Nothing? = null
}
