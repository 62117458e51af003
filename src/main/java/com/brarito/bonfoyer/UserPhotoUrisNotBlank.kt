/*
 * A predicate that rejects empty strings and strings made only of whitespace.
 */
package com.brarito.bonfoyer

internal object UserPhotoUrisNotBlank : Function1<String, Boolean> {
    override fun invoke(p1: String): Boolean {
        return p1.isNotBlank()
    }
}
