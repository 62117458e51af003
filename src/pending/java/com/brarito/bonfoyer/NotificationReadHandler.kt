/*
 * Adapts NativeStore into a function that marks a notification read by id.
 */
package com.brarito.bonfoyer

private data class NotificationReadHandler(private val receiver: NativeStore) : (String) -> Unit {
    override fun invoke(id: String) = receiver.markNotificationRead(id)
}
