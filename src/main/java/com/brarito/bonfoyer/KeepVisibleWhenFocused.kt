/*
 * Waits 300 ms and then asks the requester to scroll into view, suspending the calling coroutine
 * the whole time.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.CoroutineScope

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
internal suspend fun CoroutineScope.bringIntoViewAfterDelay(bringIntoViewRequester: BringIntoViewRequester) {
    kotlinx.coroutines.delay(300L)
    // Failures while scrolling into view are ignored.
    runCatching { bringIntoViewRequester.bringIntoView() }
}
