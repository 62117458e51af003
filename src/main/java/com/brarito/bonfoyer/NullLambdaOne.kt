/*
 * A single shared one-argument function that ignores its argument and always returns null.
 */
package com.brarito.bonfoyer

import kotlin.jvm.internal.Lambda

// Default content type of a list item: no type.
object NullLambdaOne : Lambda<Nothing?>(1), (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
