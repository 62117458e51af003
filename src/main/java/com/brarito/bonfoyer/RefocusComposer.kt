/*
 * Suspends for 70 ms, so callers launch it in a coroutine, as the swipe-reply release does.
 */
package com.brarito.bonfoyer

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

// Focuses the message composer after a short delay and shows the keyboard.
suspend inline fun refocusComposer(keyboardController: SoftwareKeyboardController?, composerFocusRequester: FocusRequester) {
    delay(70)
    // runCatching absorbs the exception requestFocus throws when the requester is not attached, so
    // the keyboard step still runs.
    runCatching { composerFocusRequester.requestFocus() }
    // With a null controller the keyboard is not shown.
    keyboardController?.show()
}
