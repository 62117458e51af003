/*
 * Returns the result of one of 30 fixed one-argument calls, each given the same captured Q.b0_2
 * state holder. Cases 0 to 3 go to MessagesScreenKt, 4 to 6 to PaymentManagementKt, 7 and 8 to
 * ProFormKt, 9 to 19 to ProfileScreensKt, 20 to 22 to ServerAccountGateKt, and the rest to
 * SettingsScreensKt. The holder is shared by reference with whoever built the instance, so any
 * change either side makes is seen by the other.
 */
package com.brarito.bonfoyer;

/** Runs one of the lambda bodies that work on a single state holder, chosen by {@code variant}. */
public final class ProfileStateSupplier implements H3.a_2 {
    public final int variant;
    /**
     * Stored as passed, without a null check; whether a null holder fails depends on the method
     * that is called.
     */
    public final Q.b0_2 state;

    public ProfileStateSupplier(int i4, Q.b0_2 state) {
        this.variant = i4;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Each case passes the same holder, so two instances with different variants but the same
        // holder act on shared data.
        switch (this.variant) {
            case 0:
                return MessagesScreenKt.B(this.state);
            case 1:
                return MessagesScreenKt.F(this.state);
            case 2:
                return MessagesScreenKt.r(this.state);
            case 3:
                return MessagesScreenKt.H(this.state);
            case 4:
                return PaymentManagementKt.c(this.state);
            case 5:
                return PaymentManagementKt.b(this.state);
            case 6:
                return PaymentManagementKt.f(this.state);
            case 7:
                return ProFormKt.l(this.state);
            case 8:
                return ProFormKt.a(this.state);
            case 9:
                return ProfileScreensKt.t1(this.state);
            case 10:
                return ProfileScreensKt.s(this.state);
            case 11:
                return ProfileScreensKt.e(this.state);
            case 12:
                return ProfileScreensKt.x1(this.state);
            case 13:
                return ProfileScreensKt.c1(this.state);
            case 14:
                return ProfileScreensKt.s1(this.state);
            case 15:
                return ProfileScreensKt.G(this.state);
            case 16:
                return ProfileScreensKt.V1(this.state);
            case 17:
                return ProfileScreensKt.I(this.state);
            case 18:
                return ProfileScreensKt.Z1(this.state);
            case 19:
                return ProfileScreensKt.J1(this.state);
            case 20:
                return ServerAccountGateKt.f(this.state);
            case 21:
                return ServerAccountGateKt.J(this.state);
            case 22:
                return ServerAccountGateKt.K(this.state);
            case 23:
                return SettingsScreensKt.G(this.state);
            case 24:
                return SettingsScreensKt.W(this.state);
            case 25:
                return SettingsScreensKt.r(this.state);
            case 26:
                return SettingsScreensKt.i(this.state);
            case 27:
                return SettingsScreensKt.c0(this.state);
            case 28:
                return SettingsScreensKt.o(this.state);
            // Variant 29 and any out-of-range index end up calling SettingsScreensKt.f0.
            default:
                return SettingsScreensKt.f0(this.state);
        }
    }

}
