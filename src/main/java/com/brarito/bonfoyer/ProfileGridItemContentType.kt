/*
 * Turns a per-profile content-type function into the index-based lambda a lazy grid expects; null
 * results are allowed.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile

class ProfileGridItemContentType(
    private val contentType: (Profile) -> Any?,
    private val items: List<Profile>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
