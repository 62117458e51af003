/*
 * Captures fifteen values: two strings, a Context, a ServerAuth, a NativeStore, a k4.B_2 and nine
 * Q.d0_2. On invoke it forwards all of them in one fixed order to launchAccountAction or
 * onAccountGateAction. Both calls use the constructor's argument order, so adding or reordering a
 * parameter has to be done in the constructor, the fields and both call sites together.
 */
package com.brarito.bonfoyer;

import android.content.Context;

public final class ServerAccountGateCall implements b4.a_2 {
    public final int kind;

    public final String name;
    /**
     * Declared with the full name android.content.Context although the same type is imported; both
     * spellings denote one class.
     */
    public final android.content.Context context;
    public final ServerAuth auth;
    public final String email;
    public final Q.d0_2 state1;
    public final NativeStore store;
    public final Q.d0_2 state2;
    public final Q.d0_2 state3;
    public final Q.d0_2 state4;
    public final Q.d0_2 state5;
    public final Q.d0_2 state6;
    public final Q.d0_2 state7;
    public final Q.d0_2 state8;
    public final k4.B_2 callback;
    public final Q.d0_2 state9;

    public ServerAccountGateCall(String name, android.content.Context context, ServerAuth auth,
            String email, Q.d0_2 state1, NativeStore store, Q.d0_2 state2,
            Q.d0_2 state3, Q.d0_2 state4, Q.d0_2 state5, Q.d0_2 state6,
            Q.d0_2 state7, Q.d0_2 state8, k4.B_2 callback, Q.d0_2 state9,
            int kind) {
        this.kind = kind;
        this.name = name;
        this.context = context;
        this.auth = auth;
        this.email = email;
        this.state1 = state1;
        this.store = store;
        this.state2 = state2;
        this.state3 = state3;
        this.state4 = state4;
        this.state5 = state5;
        this.state6 = state6;
        this.state7 = state7;
        this.state8 = state8;
        this.callback = callback;
        this.state9 = state9;
    }

    @Override
    public Object invoke() {
        // Kind 0 goes to launchAccountAction; every other value goes to onAccountGateAction.
        switch (kind) {
            case 0:
                return ServerAccountGateKt$ServerAccountGate$23$23$1.launchAccountAction(name,
                        context, auth, email, state1, store, state2, state3, state4, state5, state6, state7, state8, callback, state9);
            default:
                return ServerAccountGateKt.onAccountGateAction(name, context, auth, email, state1,
                        store, state2, state3, state4, state5, state6, state7, state8, callback, state9);
        }
    }
}
