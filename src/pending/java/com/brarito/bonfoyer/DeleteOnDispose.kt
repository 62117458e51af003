/*
 * Supplies the cleanup half of a disposable effect, which finishes a pending removal when its item
 * leaves composition and guards against a second delete through the shared deleted flag.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

internal class DeleteOnDispose(
    private val deleteNotification: (NotificationItem) -> Unit,
    private val entry: NotificationItem,
    private val removing: MutableState<Boolean>,
    private val deleted: MutableState<Boolean>,
) : DisposableEffectResult {
    override fun dispose() {
        // On leaving composition, delete the entry if a removal was under way
        // and it has not been deleted yet.
        if (removing.value && !deleted.value) {
            // Because deleted is set before the callback, a deleteAfterDelay that resumes
            // afterwards returns early instead of calling deleteNotification again.
            deleted.value = true
            deleteNotification(entry)
        }
    }
}
