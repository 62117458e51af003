/*
 * Captures a message List, a b4.c_2 handler and three Q.d0_2 values, then on invoke hands them all
 * to deleteMessagesForMe or deleteMessagesForEveryone.
 */
package com.brarito.bonfoyer;

import java.util.List;

public final class ChatListCall implements b4.a_2 {
    public final int kind;

    /**
     * items is a raw List stored by reference, so any change the caller makes to it before invoke
     * is what the delete call sees.
     */
    public final List items;
    public final b4.c_2 handler;
    public final Q.d0_2 first;
    public final Q.d0_2 second;
    public final Q.d0_2 third;

    public ChatListCall(List items, b4.c_2 handler, Q.d0_2 first,
            Q.d0_2 second, Q.d0_2 third, int kind) {
        this.kind = kind;
        this.items = items;
        this.handler = handler;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return ChatScreenKt$ChatScreen$63.deleteMessagesForMe(items, handler, first, second, third);
            default:
                return ChatScreenKt$ChatScreen$63.deleteMessagesForEveryone(items, handler, first, second, third);
        }
    }
}
