/*
 * Wraps a bound NativeStore receiver as a one-argument String function; invoking it casts the
 * receiver back and calls toggleConversationPinned.
 */
package com.brarito.bonfoyer

import kotlin.jvm.internal.FunctionReference

internal class ToggleConversationPinnedRef(receiver: Any?) :
    FunctionReference(1, receiver, NativeStore::class.java, "toggleConversationPinned", "toggleConversationPinned(Ljava/lang/String;)V", 0),
    Function1<String, Unit>
{
    override fun invoke(p1: String) {
        (receiver as NativeStore).toggleConversationPinned(p1)
    }
}
