/*
 * Compares chat messages by id alone, so sorting older pages with it yields ascending id order.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.ChatMessage

import java.util.Comparator

/**
 * Orders messages loaded from older pages by id.
 */
private class LoadOlderIdComparator : Comparator<ChatMessage> {
    override fun compare(a: ChatMessage, b: ChatMessage) = compareValues(a.id, b.id)
}
