/*
 * Binds a ServerChat so that a one-argument b4.c_2 call can route a String payload to its message
 * handler (kind 0) or its receipt handler (any other kind); a non-String argument fails the cast.
 */
package com.brarito.bonfoyer;

public final class ServerChatStringCall implements b4.c_2 {
    public final int kind;

    public final ServerChat chat;

    public ServerChatStringCall(ServerChat chat, int kind) {
        this.kind = kind;
        this.chat = chat;
    }

    @Override
    public Object invoke(Object o) {
        switch (kind) {
            case 0:
                return ServerChat.handleMessagePayload(chat, (String) o);
            default:
                return ServerChat.handleReceiptPayload(chat, (String) o);
        }
    }
}
