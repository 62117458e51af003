/*
 * A singleton String-to-String function that strips leading and trailing whitespace from its
 * input.
 */
package com.brarito.bonfoyer

internal object PublicGalleryTrim : Function1<String, String> {
    override fun invoke(p1: String): String {
        return p1.trim()
    }
}
