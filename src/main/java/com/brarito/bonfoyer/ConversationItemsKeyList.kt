/*
 * Same index-to-key lookup: items[index] goes to key, so keys follow the list's current order.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Conversation

/** Maps an item index to the key of the conversation at that index. */
class ConversationItemsKeyList(
    private val key: (Conversation) -> Any,
    private val items: List<Conversation>,
): (Int) -> Any {
    override fun invoke(
        index: Int,
    ): Any = key(
        items[index]
    )
}
