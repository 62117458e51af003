/*
 * Adapts a per-conversation content-type function to an index lookup over a fixed list.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Conversation

class ConversationListContentType(private val contentType: (Conversation) -> Any?, private val items: List<Conversation>): (Int) -> Any?{ override fun invoke(index: Int) = contentType(items[index]) }
