/*
 * Runs as a coroutine effect that applies a requested section change once. Switching to "preview",
 * or switching while the app bar is already hidden, happens at once. Otherwise the bar is hidden,
 * the callback gets true, and two frames pass before the switch.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope

private class MyProfileScreenSectionEffect(
    private val onSectionChanged: (Boolean) -> Unit,
    private val requested: MutableState<String?>,
    private val appBarHidden: MutableState<Boolean>,
    private val section: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        p1: CoroutineScope,
    ) {
        // A null request means there is nothing to apply.
        val next = requested.value ?: return
        if (next == "preview" || appBarHidden.value) {
            section.value = next
            requested.value = null
            return
        }

        appBarHidden.value = true
        onSectionChanged(true)
        // Let two frames pass before switching the section.
        withFrameNanos { }
        withFrameNanos { }
        section.value = next
        requested.value = null
    }
}
