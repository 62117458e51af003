/*
 * Wraps a bound NativeStore receiver as a function of one String; each invoke casts the receiver
 * and forwards to toggleConversationImportant.
 */
package com.brarito.bonfoyer

import kotlin.jvm.internal.FunctionReference

internal class ToggleConversationImportantRef(receiver: Any?) :
    FunctionReference(1, receiver, NativeStore::class.java, "toggleConversationImportant", "toggleConversationImportant(Ljava/lang/String;)V", 0),
    Function1<String, Unit>
{
    override fun invoke(p1: String) {
        (receiver as NativeStore).toggleConversationImportant(p1)
    }
}
