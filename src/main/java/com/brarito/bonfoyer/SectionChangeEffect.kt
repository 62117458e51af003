/*
 * Applies a requested section: preview, or an already hidden app bar, switches at once; otherwise
 * the bar is hidden and the caller notified before switching.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos

internal suspend fun kotlinx.coroutines.CoroutineScope.sectionChangeEffect(
    requested: MutableState<String?>,
    section: MutableState<String?>,
    appBarHidden: MutableState<Boolean>,
    onSectionChanged: (Boolean) -> Unit,
) {
    // Null request returns early, so repeat runs do nothing.
    val target = requested.value ?: return
    if (target == "preview" || appBarHidden.value) {
        section.value = target
        requested.value = null
        return
    }
    appBarHidden.value = true
    onSectionChanged(true)
    // Wait two frames before switching the section.
    withFrameNanos { }
    withFrameNanos { }
    section.value = target
    requested.value = null
}
