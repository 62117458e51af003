/*
 * Ignores its argument and returns null for every item passed in.
 */
package com.brarito.bonfoyer

/** Default content type of the conversation items: always null. */
object ConversationItemsNullKey : (Any?) -> Nothing? {
    override fun invoke(
        item: Any?,
    ): Nothing? = null
}
