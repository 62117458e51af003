/*
 * Holds the arguments for one of two no-argument actions:
 * DiscoverScreensKt$DiscoverScreen$27$9$3.resetFilters or
 * ServerAccountGateKt$ServerAccountGate$23$20$3.launchTargetAction. Each constructor fixes the
 * selector and packs its parameters into the shared fields. invoke then unpacks them in the order
 * the chosen target expects, casting the Object-typed fields back.
 */
package com.brarito.bonfoyer;

import android.content.Context;

public final class ServerAccountSupplier implements b4.a_2 {
    public final int selector;
    public final String email;
    public final Q.d0_2 first;
    public final Q.d0_2 second;
    /**
     * auth, token, state and context are typed Object because the two constructors store different
     * types in them.
     */
    public final Object auth;
    public final Object token;
    public final Object state;
    public final Q.d0_2 third;
    public final Q.d0_2 fourth;
    public final Q.d0_2 fifth;
    public final Q.d0_2 sixth;
    public final Object context;

    public ServerAccountSupplier(String email, Q.d0_2 first, Q.d0_2 second, Q.Z_2 auth, Q.Z_2 token, Q.a0_2 state, Q.d0_2 third, Q.d0_2 fourth, Q.d0_2 fifth, Q.d0_2 sixth, Q.d0_2 context) {
        this.selector = 0;
        this.email = email;
        this.first = first;
        this.second = second;
        this.auth = auth;
        this.token = token;
        this.state = state;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.context = context;
    }

    /**
     * Stores several parameters in slots that differ from their names: the Context goes into
     * context, state into second, the k4.B_2 into state, fifth into fourth, sixth into fifth and
     * context into sixth. The default branch of invoke reads them back from these same slots, so a
     * change on one side needs the same change on the other.
     */
    public ServerAccountSupplier(String email, Q.d0_2 first, Context second, ServerAuth auth, String token, Q.d0_2 state, Q.d0_2 third, k4.B_2 fourth, Q.d0_2 fifth, Q.d0_2 sixth, Q.d0_2 context) {
        this.selector = 1;
        this.email = email;
        this.first = first;
        this.context = second;
        this.auth = auth;
        this.token = token;
        this.second = state;
        this.third = third;
        this.state = fourth;
        this.fourth = fifth;
        this.fifth = sixth;
        this.sixth = context;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                // Only the first constructor sets selector 0, so these casts match the types it
                // stored.
                return DiscoverScreensKt$DiscoverScreen$27$9$3.resetFilters(this.email, this.first, this.second, (Q.Z_2) this.auth, (Q.Z_2) this.token, (Q.a0_2) this.state, this.third, this.fourth, this.fifth, this.sixth, (Q.d0_2) this.context);
            default:
                return ServerAccountGateKt$ServerAccountGate$23$20$3.launchTargetAction(this.email, this.first, (Context) this.context, (ServerAuth) this.auth, (String) this.token, this.second, this.third, (k4.B_2) this.state, this.fourth, this.fifth, this.sixth);
        }
    }
}
