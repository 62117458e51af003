/*
 * Guards a pager jump so it runs only when the target differs from the current page and is a valid
 * photo index.
 */
package com.brarito.bonfoyer

import x.F_2

// Moves the pager to the given photo unless it is already shown or the index is out of range.
suspend fun scrollToPage(pager: F_2, index: Int, photos: List<String>) {
    if (pager.j() != index && index in photos.indices) {
        pager.g(index)
    }
}
