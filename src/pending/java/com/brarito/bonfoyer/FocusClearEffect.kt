/*
 * After an 80 millisecond delay, calls b on composerFocusRequester, ignoring any failure through
 * runCatching. It then calls b on keyboardController unless that is null.
 */
package com.brarito.bonfoyer

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

private suspend fun focusClearEffect(
    keyboardController: SoftwareKeyboardController?,
    composerFocusRequester: FocusRequester,
) {
    delay(80)
    runCatching { composerFocusRequester.b() }
    keyboardController?.b()
}
