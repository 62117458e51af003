/*
 * Turns a per-conversation key function into an index lookup; any index outside items' bounds
 * throws.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Conversation

/** Maps an item index to the key of the conversation at that index. */
class ConversationItemsKey(
    private val key: (Conversation) -> Any,
    private val items: List<Conversation>,
): (Int) -> Any {
    override fun invoke(
        index: Int,
    ): Any = key(items[index])
}
