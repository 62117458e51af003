/*
 * Dispose hook that finishes a pending removal when the composition leaves, so an entry being
 * removed is still deleted even if the delayed coroutine never completes.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

internal class NotificationDisposeEffect(
    private val deleteNotification: (NotificationItem) -> Unit,
    private val entry: NotificationItem,
    private val removingState: MutableState<Boolean>,
    private val deletedState: MutableState<Boolean>,
) : DisposableEffectResult {
    override fun dispose() {
        if (removingState.value && !deletedState.value) {
            deletedState.value = true
            deleteNotification.invoke(entry)
        }
    }
}
