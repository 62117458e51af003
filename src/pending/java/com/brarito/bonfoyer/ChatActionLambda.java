/*
 * Defers one of three chat-screen actions that all take the same callback, key and two Q.d0_2
 * values. The four-argument constructor always sets kind 2. The five-argument constructor takes
 * kind from the caller: 0 and 1 select the two status actions, and any other value also reaches
 * the kind 2 call.
 */
package com.brarito.bonfoyer;

public final class ChatActionLambda implements b4.a_2 {
    public final int kind;
    public final b4.a_2 action;
    public final String key;
    public final Q.d0_2 stateA;
    public final Q.d0_2 stateB;
public ChatActionLambda(b4.a_2 action, Q.d0_2 stateA, String key, Q.d0_2 stateB) {
    kind = 2;
    this.action = action;
    this.key = key;
    this.stateA = stateA;
    this.stateB = stateB;
}

public ChatActionLambda(String key, b4.a_2 action, Q.d0_2 stateA, Q.d0_2 stateB, int kind) {
    this.kind = kind;
    this.key = key;
    this.action = action;
    this.stateA = stateA;
    this.stateB = stateB;
}

@Override
public final Object invoke() {
    switch (kind) {
                case 0: {
                    String key = this.key;
                    // Every branch passes action, stateA, key, stateB in that order, whichever
                    // constructor filled the fields.
                    return ChatScreenKt$ChatScreen$48$2$1$9$3$1.exchangeStatusAction(action, stateA, key, stateB);
                }
                case 1: {
                    String key = this.key;
                    return ChatScreenKt$ChatScreen$48$2$1$9$3$1.exclusiveStatusAction(action, stateA, key, stateB);
                }
                default: {
                    b4.a_2 action = this.action;
                    String key = this.key;
                    return ChatScreenKt$ChatScreen$56.runLambda(action, stateA, key, stateB);
                }
            }
}
}
