/*
 * Wraps a bound NativeStore receiver as a one-argument String function; invoking it casts the
 * receiver back and calls toggleConversationArchived.
 */
package com.brarito.bonfoyer

import kotlin.jvm.internal.FunctionReference

internal class ToggleConversationArchivedRef(receiver: Any?) :
    FunctionReference(1, receiver, NativeStore::class.java, "toggleConversationArchived", "toggleConversationArchived(Ljava/lang/String;)V", 0),
    Function1<String, Unit>
{
    override fun invoke(p1: String) {
        (receiver as NativeStore).toggleConversationArchived(p1)
    }
}
