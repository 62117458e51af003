/*
 * Waits 80 milliseconds, then calls b on composerFocusRequester, with any exception swallowed by
 * runCatching. After that it calls b on keyboardController when that is non-null.
 */
package com.brarito.bonfoyer

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

private suspend fun focusRequestEffect(
    keyboardController: SoftwareKeyboardController?,
    composerFocusRequester: FocusRequester,
) {
    delay(80)
    runCatching { composerFocusRequester.b() }
    keyboardController?.b()
}
