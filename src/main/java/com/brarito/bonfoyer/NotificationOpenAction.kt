/*
 * Open handler: reports the entry's id to onRead, then runs the entry's own onOpen.
 */
package com.brarito.bonfoyer

internal class NotificationOpenAction(
    private val onRead: (String) -> Unit,
    private val entry: NotificationItem,
) : Function0<Unit> {
    override fun invoke() {
        onRead.invoke(entry.id)
        entry.onOpen.invoke()
    }
}
