/*
 * A shared singleton function of one argument whose result is always null, whatever is passed in.
 */
package com.brarito.bonfoyer

import kotlin.jvm.internal.Lambda

// Default content type of a list item: no type.
object NullLambdaThree : Lambda<Nothing?>(1), (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
