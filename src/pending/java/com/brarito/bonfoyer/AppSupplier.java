/*
 * Returns the result of one of 30 fixed no-argument calls, picked by the integer given at
 * construction, so that a single class can serve wherever an H3.a_2 is expected. Cases 0 to 20
 * call BonFoyerAppKt, cases 21 and 22 call CelebrateKt, and the rest call ChatScreenKt. Instances
 * share no state. Each call to invoke runs the chosen method again and hands back its result
 * unchanged.
 */
package com.brarito.bonfoyer;

/** Runs one of the app-level lambda bodies, chosen by {@code variant}. */
public final class AppSupplier implements H3.a_2 {
    /**
     * Set once in the constructor and never range-checked, so every value outside 0 to 28,
     * negatives included, reaches the default branch.
     */
    public final int variant;

    public AppSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // The choice is remade on every call, but the variant never changes, so one instance
        // always reaches the same target.
        switch (this.variant) {
            case 0:
                return BonFoyerAppKt.u0();
            case 1:
                return BonFoyerAppKt.i();
            case 2:
                return BonFoyerAppKt.O0();
            case 3:
                return BonFoyerAppKt.d0();
            case 4:
                return BonFoyerAppKt.J0();
            case 5:
                return BonFoyerAppKt.L0();
            case 6:
                return BonFoyerAppKt.l();
            case 7:
                return BonFoyerAppKt.S0();
            case 8:
                return BonFoyerAppKt.j();
            case 9:
                return BonFoyerAppKt.f();
            case 10:
                return BonFoyerAppKt.o();
            case 11:
                return BonFoyerAppKt.Q0();
            case 12:
                return BonFoyerAppKt.t0();
            case 13:
                return BonFoyerAppKt.D0();
            case 14:
                return BonFoyerAppKt.I0();
            case 15:
                return BonFoyerAppKt.y();
            case 16:
                return BonFoyerAppKt.E0();
            case 17:
                return BonFoyerAppKt.w0();
            case 18:
                return BonFoyerAppKt.f0();
            case 19:
                return BonFoyerAppKt.V();
            case 20:
                return BonFoyerAppKt.z0();
            case 21:
                return CelebrateKt.c();
            case 22:
                return CelebrateKt.a();
            case 23:
                return ChatScreenKt.b();
            case 24:
                return ChatScreenKt.R0();
            case 25:
                return ChatScreenKt.z();
            case 26:
                return ChatScreenKt.m0();
            case 27:
                return ChatScreenKt.F();
            case 28:
                return ChatScreenKt.G();
            // Variant 29 lands here, as does any unlisted index; for example, 42 silently returns
            // ChatScreenKt.W() instead of failing.
            default:
                return ChatScreenKt.W();
        }
    }

}
