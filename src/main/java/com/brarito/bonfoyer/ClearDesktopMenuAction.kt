/*
 * Click handler that sets desktopMenuMessageId to null, clearing which message the desktop menu is
 * for.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState

private class ClearDesktopMenuAction(
    private val desktopMenuMessageId: MutableState<Long?>,
) : () -> Unit {
    override fun invoke() {
        desktopMenuMessageId.value = null
    }
}
