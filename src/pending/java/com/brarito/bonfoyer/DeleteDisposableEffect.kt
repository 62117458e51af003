/*
 * Packages the delete callback, the entry and the shared removing and deleted flags as a
 * DisposableEffect body. Running that body does no work up front; it only returns a
 * DeleteOnDispose that holds the same four values, and that object's dispose does the actual
 * deletion.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

internal class DeleteDisposableEffect(
    private val deleteNotification: (NotificationItem) -> Unit,
    private val entry: NotificationItem,
    private val removing: MutableState<Boolean>,
    private val deleted: MutableState<Boolean>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * Builds a new DeleteOnDispose on every invocation, and the scope argument plays no part in
     * building it.
     */
    override operator fun invoke(disposableEffect: DisposableEffectScope): DisposableEffectResult =
        DeleteOnDispose(
            deleteNotification = deleteNotification,
            entry = entry,
            removing = removing,
            deleted = deleted,
        )
}
