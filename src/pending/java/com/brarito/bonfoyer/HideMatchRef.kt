/*
 * Wraps a bound NativeStore receiver as a String function; each invoke casts it back and calls
 * hideMatch.
 */
package com.brarito.bonfoyer

import kotlin.jvm.internal.FunctionReference

internal class HideMatchRef(receiver: Any?) :
    FunctionReference(1, receiver, NativeStore::class.java, "hideMatch", "hideMatch(Ljava/lang/String;)V", 0),
    Function1<String, Unit>
{
    override fun invoke(p1: String) {
        (receiver as NativeStore).hideMatch(p1)
    }
}
