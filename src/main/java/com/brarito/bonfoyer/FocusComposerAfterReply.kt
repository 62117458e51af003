/*
 * Waits briefly, then focuses the composer and shows the software keyboard, in that order.
 */
package com.brarito.bonfoyer

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

private suspend fun focusComposerAfterReply(
    keyboardController: SoftwareKeyboardController?,
    composerFocusRequester: FocusRequester
) {
    // 稍等片刻再聚焦输入框
    delay(70)
    // runCatching absorbs any failure from requestFocus, so the keyboard show is still attempted.
    runCatching { composerFocusRequester.requestFocus() }
    keyboardController?.show()
}
