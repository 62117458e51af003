/*
 * A callable that passes each string argument to the store's markNotificationRead.
 */
package com.brarito.bonfoyer

internal class MarkNotificationRead(
    receiver: NativeStore,
) : (String) -> Unit by receiver::markNotificationRead
