/*
 * Builds a coroutine block that copies pager.o() into actionSlot, only when that value is a valid
 * index into photos.
 */
package com.brarito.bonfoyer

import kotlinx.coroutines.CoroutineScope

/** Selects the pager's current page as the action slot when that page holds a photo. */
internal fun PhotosProfileLaunchEffect(
    photos: List<String>,
    pager: x.F_2,
    actionSlot: Q.Y_2,
): suspend CoroutineScope.() -> Unit = {
    val currentPage = pager.o()
    if (currentPage >= 0 && currentPage < photos.size) {
        actionSlot.intValue = pager.o()
    }
}
