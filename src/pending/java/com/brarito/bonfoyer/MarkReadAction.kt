/*
 * Marks an entry as read by its id, then runs the entry's own onOpen.
 */
package com.brarito.bonfoyer

internal class MarkReadAction(
    private val onRead: (String) -> Unit,
    private val entry: NotificationItem,
) : () -> Unit {
    /**
     * The order is fixed: onRead receives the id before onOpen runs.
     */
    override operator fun invoke() {
        onRead(entry.id)
        entry.onOpen()
    }
}
