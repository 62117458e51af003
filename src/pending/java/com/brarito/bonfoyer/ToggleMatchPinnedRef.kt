/*
 * Wraps a bound NativeStore receiver as a String function; invoking it casts the receiver back and
 * calls toggleMatchPinned.
 */
package com.brarito.bonfoyer

import kotlin.jvm.internal.FunctionReference

internal class ToggleMatchPinnedRef(receiver: Any?) :
    FunctionReference(1, receiver, NativeStore::class.java, "toggleMatchPinned", "toggleMatchPinned(Ljava/lang/String;)V", 0),
    Function1<String, Unit>
{
    override fun invoke(p1: String) {
        (receiver as NativeStore).toggleMatchPinned(p1)
    }
}
