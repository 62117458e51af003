/*
 * Each call to e forwards the store, state, context and auth captured at construction, plus the
 * source and event it receives, to ServerAccountGateKt.handleLifecycleEvent, which does all the
 * work.
 */
package com.brarito.bonfoyer;

import android.content.Context;

public final class ServerAccountObserver implements androidx.lifecycle.s_2 {
    public final NativeStore store;
    public final k4.B_2 state;
    public final Context context;
    public final ServerAuth auth;

    public ServerAccountObserver(Context context, ServerAuth auth, NativeStore store, k4.B_2 state) {
        this.store = store;
        this.state = state;
        this.context = context;
        this.auth = auth;
    }

    @Override
    public final void e(androidx.lifecycle.u_2 source, androidx.lifecycle.n_2 event) {
        ServerAccountGateKt.handleLifecycleEvent(this.store, this.state, this.context, this.auth, source, event);
    }
}
