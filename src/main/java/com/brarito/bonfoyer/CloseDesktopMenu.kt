/*
 * Sets desktopMenuMessageId to null, so no message id stays recorded there.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState

private fun closeDesktopMenu(desktopMenuMessageId: MutableState<Long?>) {
    desktopMenuMessageId.value = null
}
