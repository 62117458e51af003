/*
 * A predicate that accepts a string only if it contains a non-whitespace character.
 */
package com.brarito.bonfoyer

internal object StoredPublicNotBlank : Function1<String, Boolean> {
    override fun invoke(p1: String): Boolean {
        return p1.isNotBlank()
    }
}
