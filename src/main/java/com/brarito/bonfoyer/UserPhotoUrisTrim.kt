/*
 * A reusable function object that trims leading and trailing whitespace from a string.
 */
package com.brarito.bonfoyer

internal object UserPhotoUrisTrim : Function1<String, String> {
    override fun invoke(p1: String): String {
        return p1.trim()
    }
}
