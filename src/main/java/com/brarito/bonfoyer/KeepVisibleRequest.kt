/*
 * Waits briefly, then asks a BringIntoViewRequester to scroll its element into view.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
class KeepVisibleRequest(
    private val requester: BringIntoViewRequester,
) {
    // Brings the focused element into view after a short delay; failures are ignored
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(300)
        // A null rectangle requests the element's whole bounds.
        runCatching { requester.bringIntoView(null) }
    }
}
