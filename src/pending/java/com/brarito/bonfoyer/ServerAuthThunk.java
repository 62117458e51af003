/*
 * Captures the server auth object and three state holders. On invoke it passes them unchanged, in
 * order, to either the login attempt step or the auth result step, and returns that step's result.
 */
package com.brarito.bonfoyer;

/**
 * No-argument action that runs a server account gate step with the auth
 * object and three state holders.
 */
public final class ServerAuthThunk implements b4.a_2 {

    public final int variant;
    public final ServerAuth auth;
    public final Q.d0_2 stateA;
    public final Q.d0_2 stateB;
    public final Q.d0_2 stateC;

    public ServerAuthThunk(ServerAuth auth,
                           Q.d0_2 stateA,
                           Q.d0_2 stateB,
                           Q.d0_2 stateC,
                           int variant) {
        this.variant = variant;
        this.auth = auth;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
    }

    @Override
    public Object invoke() {
        // Only variant 0 runs the login attempt. Variant 1 and every other value, including
        // negatives, run the auth result step.
        switch (variant) {
            case 0: return ServerAccountGateKt.onLoginAttempt(auth, stateA, stateB, stateC);
            case 1:
            default: return ServerAccountGateKt.onAuthResult(auth, stateA, stateB, stateC);
        }
    }


}
