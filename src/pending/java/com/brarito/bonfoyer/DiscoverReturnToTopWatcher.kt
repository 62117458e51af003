/*
 * Feeds a visibility boolean into updateChromeVisibility, so the spring runs only while the value
 * is false.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest
import v.F_2

fun F_2.shouldShowReturnToTop(returningToTop: MutableState<Boolean>): Boolean =
    f.d() || returningToTop.value

suspend fun F_2.watchFooterReturn(
    returningToTop: MutableState<Boolean>,
    footerReturnThresholdPx: Int,
    chrome: DiscoverChromeState,
) {
    val visibility = snapshotFlow { shouldShowReturnToTop(returningToTop) }
    // When the value changes, collectLatest cancels a running spring and leaves the fractions
    // wherever that spring stopped.
    visibility.collectLatest { isVisible ->
        updateChromeVisibility(footerReturnThresholdPx, chrome, isVisible)
    }
}
