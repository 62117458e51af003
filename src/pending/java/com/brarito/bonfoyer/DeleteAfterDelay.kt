/*
 * Shares the removing and deleted flags with DeleteOnDispose, so whichever path runs first deletes
 * the entry and the other path skips it.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Deletes the entry once the removal has had time to play, unless it was already deleted.
internal suspend fun CoroutineScope.deleteAfterDelay(
    deleteNotification: (NotificationItem) -> Unit,
    entry: NotificationItem,
    removing: MutableState<Boolean>,
    deleted: MutableState<Boolean>,
) {
    if (!removing.value) return
    if (deleted.value) return
    // deleted is checked again after the 230 ms wait because the dispose path may have deleted the
    // entry in the meantime.
    delay(230)
    if (deleted.value) return
    deleted.value = true
    deleteNotification(entry)
}
