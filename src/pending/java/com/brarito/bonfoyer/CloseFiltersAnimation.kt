/*
 * Suspends the caller until filterSlide has animated to 1f, then sets both panel flags back to
 * false.
 */
package com.brarito.bonfoyer

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Animates filterSlide to 1f, then clears both flags, also when the animation fails or is cancelled.
suspend fun closeFiltersAnimation(
    filterSlide: n.d_2,
    filtersOpen: Q.d0_2,
    filterClosing: Q.d0_2
) {
    try {
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            n.d_2.c(filterSlide, 1.0f, n.e_2.r(220, 0, n.B_2.c, 2), null, continuation, 12)
        }
    } finally {
        // filtersOpen is set to false before filterClosing; both writes run on every exit from the
        // try.
        filtersOpen.setValue(false)
        filterClosing.setValue(false)
    }
}
