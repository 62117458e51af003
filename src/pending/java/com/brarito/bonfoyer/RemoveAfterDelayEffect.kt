/*
 * Suspend block that deletes an entry 230 ms after removal starts; it shares the removing and
 * deleted flags with NotificationDisposeEffect.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class RemoveAfterDelayEffect(
    private val deleteNotification: (NotificationItem) -> Unit,
    private val entry: NotificationItem,
    private val removingState: MutableState<Boolean>,
    private val deletedState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!removingState.value || deletedState.value) {
            return
        }
        // Let the removal animation play before deleting.
        delay(230L)
        // Rechecked after the pause because the flag may have changed meanwhile; it is set before
        // the callback so the entry is deleted only once.
        if (!deletedState.value) {
            deletedState.value = true
            deleteNotification.invoke(entry)
        }
    }
}
