/*
 * A one-argument b4.c_2 that reinterprets three Object fields per kind. Kind 0 expects a Long
 * argument and the other kinds expect a String, and each branch casts first, second and third to
 * its own types.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Conversation;

public final class StringOrLongCall implements b4.c_2 {
    public final int kind;

    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;

    public StringOrLongCall(int kind, Object first, Object second, Object third, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object invoke(Object o) {
        switch (kind) {
            case 0: {
                // A null argument here throws NullPointerException on unboxing; the String
                // branches only cast the argument, so a null passes through them.
                long value = (long) (Long) o;
                Conversation conversation = (Conversation) second;
                a0.w_2 scope = (a0.w_2) third;
                return BonFoyerAppKt$BonFoyerAppContent$48$12$1.onConversationTimeSelected(flag, (NativeStore) first, conversation, scope, value);
            }
            case 1: {
                String text = (String) o;
                b4.a_2 showToast = (b4.a_2) first;
                Q.d0_2 reported = (Q.d0_2) second;
                return ChatScreenKt.chatActionLink(flag, showToast, reported, (Q.d0_2) third, text);
            }
            default: {
                String it = (String) o;
                // In this branch first holds a String and third holds the ServerSocial, unlike
                // kind 0, where first is the NativeStore and third a scope.
                String value = (String) first;
                b4.a_2 action = (b4.a_2) second;
                return ServerSocial.setBlock2(flag, value, action, (ServerSocial) third, it);
            }
        }
    }
}
