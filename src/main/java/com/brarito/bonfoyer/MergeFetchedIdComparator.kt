/*
 * Compares chat messages by id alone, so a merged list sorted with it stays in ascending id order.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.ChatMessage

import java.util.Comparator

/**
 * Keep merged messages ordered by id.
 */
private class MergeFetchedIdComparator : Comparator<ChatMessage> {
    override fun compare(a: ChatMessage, b: ChatMessage) = compareValues(a.id, b.id)
}
