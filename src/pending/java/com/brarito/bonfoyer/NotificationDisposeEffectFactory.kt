/*
 * Matches the shape of a DisposableEffect block: each start builds a fresh
 * NotificationDisposeEffect over the same callback, entry and shared flags, so dispose reads the
 * flag values current at disposal time.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

internal class NotificationDisposeEffectFactory(
    private val deleteNotification: (NotificationItem) -> Unit,
    private val entry: NotificationItem,
    private val removingState: MutableState<Boolean>,
    private val deletedState: MutableState<Boolean>,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(disposableEffect: DisposableEffectScope): DisposableEffectResult {
        return NotificationDisposeEffect(
            deleteNotification = deleteNotification,
            entry = entry,
            removingState = removingState,
            deletedState = deletedState,
        )
    }
}
