/*
 * Reads items[index], so bad indexes throw, and returns null for every key.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Conversation

class ConversationListEmptyKeyFunction(private val items: List<Conversation>): (Int) -> Any? { override fun invoke(index: Int): Any? { items[index]; return null } }
