/*
 * Turns an (index, conversation) key function into an index-only one over the list.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Conversation

class ConversationListKeyFunction(private val key: (Int, Conversation) -> Any, private val items: List<Conversation>): (Int) -> Any{ override fun invoke(index: Int) = key(index, items[index]) }
