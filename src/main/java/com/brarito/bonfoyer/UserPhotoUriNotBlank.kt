/*
 * Predicate that is true when the string has a non-whitespace character; empty input gives false.
 */
package com.brarito.bonfoyer

internal object UserPhotoUriNotBlank : (String) -> Boolean {
    override fun invoke(value: String): Boolean = value.isNotBlank()
}
