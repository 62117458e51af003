/*
 * Index-based content-type lookup: items[index] goes to contentType, a null result passes through,
 * and out-of-range indexes throw.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Conversation

/** Maps an item index to the content type of the conversation at that index. */
class ConversationItemsContentType(
    private val contentType: (Conversation) -> Any?,
    private val items: List<Conversation>,
): (Int) -> Any? {
    override fun invoke(
        index: Int
    ): Any? = contentType(
        items[index]
    )
}
