/*
 * A no-argument action that captures a ChatMessage and three Q.d0_2 values. It forwards all four
 * in the same order to method b of ChatScreenKt$ChatScreen$48$2$1$7$3 when the tag is 0, or to
 * method a of that class for any other tag.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.ChatMessage;

public final /* synthetic */ class ChatMessageAction implements b4.a_2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ ChatMessage f$0;
    public final /* synthetic */ Q.d0_2 f$1;
    public final /* synthetic */ Q.d0_2 f$2;
    public final /* synthetic */ Q.d0_2 f$3;

    /**
     * The tag is the last parameter, and the other four fill f$0 to f$3 in parameter order. invoke
     * passes them back in that same order.
     */
    public /* synthetic */ ChatMessageAction(ChatMessage chatMessage, Q.d0_2 mutableState, Q.d0_2 mutableState2, Q.d0_2 mutableState3, int i) {
        this.$r8$classId = i;
        this.f$0 = chatMessage;
        this.f$1 = mutableState;
        this.f$2 = mutableState2;
        this.f$3 = mutableState3;
    }

    @Override
    public final Object invoke() {
        int i = this.$r8$classId;
        ChatMessage chatMessage = this.f$0;
        Q.d0_2 mutableState = this.f$1;
        Q.d0_2 mutableState2 = this.f$2;
        Q.d0_2 mutableState3 = this.f$3;
        switch (i) {
            case 0:
                return ChatScreenKt$ChatScreen$48$2$1$7$3.b(chatMessage, mutableState, mutableState2, mutableState3);
            default:
                return ChatScreenKt$ChatScreen$48$2$1$7$3.a(chatMessage, mutableState, mutableState2, mutableState3);
        }
    }
}
