/*
 * Compares chat messages by id alone, so sorting with it gives ascending id order.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.ChatMessage

import java.util.Comparator

/**
 * Drain the outbox ordered by message id.
 */
private class DrainOutboxIdComparator : Comparator<ChatMessage> {
    override fun compare(a: ChatMessage, b: ChatMessage) = compareValues(a.id, b.id)
}
