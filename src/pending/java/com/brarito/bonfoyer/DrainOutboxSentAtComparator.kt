/*
 * Compares outgoing entries by sentAt alone, so a sort with it puts earlier sentAt values first.
 */
package com.brarito.bonfoyer

import java.util.Comparator

/**
 * Drain the outbox in the order the messages were sent.
 */
private class DrainOutboxSentAtComparator : Comparator<Outgoing> {
    override fun compare(a: Outgoing, b: Outgoing) = compareValues(a.sentAt, b.sentAt)
}
