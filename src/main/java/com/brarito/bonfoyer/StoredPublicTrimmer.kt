/*
 * Function object returning its input with leading and trailing whitespace removed.
 */
package com.brarito.bonfoyer

internal object StoredPublicTrimmer : (String) -> String {
    override fun invoke(value: String): String = value.trim()
}
