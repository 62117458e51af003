/*
 * Captures ten arguments for one of two account-gate actions and replays them on invoke, which
 * takes no call-time input. The constructor used fixes kind: the first signature gives kind 0 and
 * launchAction, the second gives kind 1 and registerAccountLogin. The two constructors take the
 * same values in different orders. Both invoke branches pass them in one order: key, stateA,
 * stateB, context, serverAuth, stateC, gateArgs, stateD, stateE, stateF.
 */
package com.brarito.bonfoyer;

import android.content.Context;

public final class ServerGateLambda implements b4.a_2 {
    public final int kind;
    public final String key;
    public final Q.d0_2 stateA;
    public final Q.d0_2 stateB;
    public final Context context;
    public final ServerAuth serverAuth;
    public final Q.d0_2 stateC;
    public final k4.B_2 gateArgs;
    public final Q.d0_2 stateD;
    public final Q.d0_2 stateE;
    public final Q.d0_2 stateF;
public ServerGateLambda(String key, Q.d0_2 stateA, Q.d0_2 stateB, Context context, ServerAuth serverAuth, Q.d0_2 stateC, k4.B_2 gateArgs, Q.d0_2 stateD, Q.d0_2 stateE, Q.d0_2 stateF) {
    kind = 0;
    this.key = key;
    this.stateA = stateA;
    this.stateB = stateB;
    this.context = context;
    this.serverAuth = serverAuth;
    this.stateC = stateC;
    this.gateArgs = gateArgs;
    this.stateD = stateD;
    this.stateE = stateE;
    this.stateF = stateF;
}

/**
 * Parameter order here is key, serverAuth, context, then four states, then gateArgs. Each value
 * still ends up in the same field as with the first constructor, so invoke needs no reordering.
 */
public ServerGateLambda(String key, ServerAuth serverAuth, Context context, Q.d0_2 stateA, Q.d0_2 stateB, Q.d0_2 stateC, Q.d0_2 stateD, k4.B_2 gateArgs, Q.d0_2 stateE, Q.d0_2 stateF) {
    kind = 1;
    this.key = key;
    this.serverAuth = serverAuth;
    this.context = context;
    this.stateA = stateA;
    this.stateB = stateB;
    this.stateC = stateC;
    this.stateD = stateD;
    this.gateArgs = gateArgs;
    this.stateE = stateE;
    this.stateF = stateF;
}

@Override
public final Object invoke() {
    switch (kind) {
                case 0: {
                    k4.B_2 gateArgs = this.gateArgs;
                    Q.d0_2 stateD = this.stateD;
                    return ServerAccountGateKt$ServerAccountGate$23$19$3.launchAction(this.key, stateA, stateB, this.context, this.serverAuth, stateC, gateArgs, stateD, stateE, stateF);
                }
                default: {
                    ServerAuth serverAuth = this.serverAuth;
                    Q.d0_2 stateD = this.stateD;
                    k4.B_2 gateArgs = this.gateArgs;
                    String key = this.key;
                    Context context = this.context;
                    return ServerAccountGateKt.registerAccountLogin(key, stateA, stateB, context, serverAuth, stateC, gateArgs, stateD, stateE, stateF);
                }
            }
}
}
