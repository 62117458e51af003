/*
 * Adapts a per-item content-type function to index lookup. The index must lie within the list.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile

class MatchContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Profile>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
