/*
 * Holds one ServerAuth and a kind code; invoke hands the auth to one of five static functions
 * chosen by that code and returns whatever that function returns.
 */
package com.brarito.bonfoyer;

public final class ServerAuthSwitchCall implements b4.a_2 {
    public final int kind;

    public final ServerAuth auth;

    public ServerAuthSwitchCall(ServerAuth auth, int kind) {
        this.kind = kind;
        this.auth = auth;
    }

    @Override
    public Object invoke() {
        // Kinds 0 to 3 are matched exactly; any other value, such as 4 or -1, ends in
        // otpFieldState.
        switch (kind) {
            case 0:
                return ServerAccountGateKt$ServerAccountGate$23$22.clearAccountDeleted(auth);
            case 1:
                return ServerAccountGateKt.loginFieldState(auth);
            case 2:
                return ServerAccountGateKt.authStateOf(auth);
            case 3:
                return ServerAccountGateKt.signOutAction(auth);
            default:
                return ServerAccountGateKt.otpFieldState(auth);
        }
    }
}
