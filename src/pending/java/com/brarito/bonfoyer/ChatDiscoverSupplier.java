/*
 * Returns the result of one of 30 fixed no-argument calls, picked by the integer given at
 * construction. Cases 0 to 17 call ChatScreenKt, cases 18 and 19 call CountryPolicyKt, and the
 * rest call DiscoverScreensKt. No state is held beyond the variant, and no result is cached, so
 * each invoke repeats the call.
 */
package com.brarito.bonfoyer;

/** Runs one of the chat, country-policy or discover lambda bodies, chosen by {@code variant}. */
public final class ChatDiscoverSupplier implements H3.a_2 {
    /**
     * Never validated; an index below 0 or above 28 is treated exactly like the last entry.
     */
    public final int variant;

    public ChatDiscoverSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Because the table is positional, inserting a case shifts the meaning of every index
        // after it, and every place that builds an instance with those numbers would then reach a
        // different method.
        switch (this.variant) {
            case 0:
                return ChatScreenKt.n0();
            case 1:
                return ChatScreenKt.q0();
            case 2:
                return ChatScreenKt.v0();
            case 3:
                return ChatScreenKt.M();
            case 4:
                return ChatScreenKt.K();
            case 5:
                return ChatScreenKt.c0();
            case 6:
                return ChatScreenKt.O();
            case 7:
                return ChatScreenKt.S();
            case 8:
                return ChatScreenKt.u();
            case 9:
                return ChatScreenKt.y();
            case 10:
                return ChatScreenKt.l0();
            case 11:
                return ChatScreenKt.k0();
            case 12:
                return ChatScreenKt.F0();
            case 13:
                return ChatScreenKt.G0();
            case 14:
                return ChatScreenKt.n();
            case 15:
                return ChatScreenKt.S0();
            case 16:
                return ChatScreenKt.K0();
            case 17:
                return ChatScreenKt.p();
            case 18:
                return CountryPolicyKt.f();
            case 19:
                return CountryPolicyKt.d();
            case 20:
                return DiscoverScreensKt.j();
            case 21:
                return DiscoverScreensKt.v0();
            case 22:
                return DiscoverScreensKt.S();
            case 23:
                return DiscoverScreensKt.o();
            case 24:
                return DiscoverScreensKt.K();
            case 25:
                return DiscoverScreensKt.z();
            case 26:
                return DiscoverScreensKt.A();
            case 27:
                return DiscoverScreensKt.Y();
            case 28:
                return DiscoverScreensKt.g0();
            // Reached for variant 29 and for every out-of-range value, which all end in
            // DiscoverScreensKt.X().
            default:
                return DiscoverScreensKt.X();
        }
    }

}
