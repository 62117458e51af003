/*
 * A singleton function that returns its input string with surrounding whitespace removed.
 */
package com.brarito.bonfoyer

internal object StoredPublicTrim : Function1<String, String> {
    override fun invoke(p1: String): String {
        return p1.trim()
    }
}
