/*
 * Returns the result of one of 30 fixed calls, each given the same two captured Q.b0_2 holders,
 * always in the order first then second. Cases 0 to 19 call methods on nested classes of the
 * admin, auth, app, chat, profile and settings screens, and cases 20 to 29 call file-level
 * methods. Both holders are shared by reference with the code that built the instance, so reads
 * and writes made through the targets reach that code's state too. The variant is fixed at
 * construction.
 */
package com.brarito.bonfoyer;

/** Runs one of the lambda bodies that work on two state holders, chosen by {@code variant}. */
public final class StatePairSupplier implements H3.a_2 {
    /**
     * Always passed as the first argument; swapping the two holders at construction would reverse
     * the roles they have in every target.
     */
    public final Q.b0_2 firstState;
    public final Q.b0_2 secondState;
    /**
     * Not range-checked; anything outside 0 to 28 falls to the default branch.
     */
    public final int variant;

    /**
     * Note that the holders come before the index here, while several sibling classes take the
     * index first or last, so arguments given in the wrong order would still compile whenever the
     * types happen to line up.
     */
    public StatePairSupplier(Q.b0_2 firstState, Q.b0_2 secondState, int i4) {
        this.variant = i4;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        // The index alone selects both the target class and its method, so the same pair of
        // holders can be routed to unrelated screens.
        switch (this.variant) {
            case 0:
                return AdminScreensKt$AdminAnnounce$3$1$1$4.a(this.firstState, this.secondState);
            case 1:
                return AdminScreensKt$AdminDashboard$2$3$4.b(this.firstState, this.secondState);
            case 2:
                return AuthScreensKt$RegistrationScreen$18$2$1$3$2.a(this.firstState, this.secondState);
            case 3:
                return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.r(this.firstState, this.secondState);
            case 4:
                return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.x(this.firstState, this.secondState);
            case 5:
                return BonFoyerAppKt$BonFoyerAppContent$48$12$1.c(this.firstState, this.secondState);
            case 6:
                return BonFoyerAppKt$BonFoyerAppContent$48$8$1.e(this.firstState, this.secondState);
            case 7:
                return ChatScreenKt$ChatScreen$48$2.i(this.firstState, this.secondState);
            case 8:
                return ChatScreenKt$ChatScreen$48$2$1$9$3$1.c(this.firstState, this.secondState);
            case 9:
                return ChatScreenKt$ChatScreen$61.a(this.firstState, this.secondState);
            case 10:
                return ChatScreenKt$ChatScreen$63.a(this.firstState, this.secondState);
            case 11:
                return ChatScreenKt$ChatScreen$weddingCardContent$1.b(this.firstState, this.secondState);
            case 12:
                // Cases 12 to 15 all go to the same nested class but to different methods (e, c,
                // b, a), so these indices are not interchangeable.
                return ProfileScreensKt$ProfileFullScreen$8$1$1$2$2$3.e(this.firstState, this.secondState);
            case 13:
                return ProfileScreensKt$ProfileFullScreen$8$1$1$2$2$3.c(this.firstState, this.secondState);
            case 14:
                return ProfileScreensKt$ProfileFullScreen$8$1$1$2$2$3.b(this.firstState, this.secondState);
            case 15:
                return ProfileScreensKt$ProfileFullScreen$8$1$1$2$2$3.a(this.firstState, this.secondState);
            case 16:
                return SettingsScreensKt$SafetyScreen$9.a(this.firstState, this.secondState);
            case 17:
                return SettingsScreensKt$SafetyScreen$9.c(this.firstState, this.secondState);
            case 18:
                return SettingsScreensKt$SafetyScreen$9.e(this.firstState, this.secondState);
            case 19:
                return SettingsScreensKt$SafetyScreen$9.b(this.firstState, this.secondState);
            case 20:
                return AccountSectionKt.b(this.firstState, this.secondState);
            case 21:
                return AdminScreensKt.b0(this.firstState, this.secondState);
            case 22:
                return ChatScreenKt.r(this.firstState, this.secondState);
            case 23:
                return ChatScreenKt.N(this.firstState, this.secondState);
            case 24:
                return ChatScreenKt.U0(this.firstState, this.secondState);
            case 25:
                return ChatScreenKt.D(this.firstState, this.secondState);
            case 26:
                return ProfileScreensKt.u(this.firstState, this.secondState);
            case 27:
                return ProfileScreensKt.B0(this.firstState, this.secondState);
            case 28:
                return ServerAccountGateKt.L(this.firstState, this.secondState);
            // Variant 29 and any unlisted index call ServerAccountGateKt.e.
            default:
                return ServerAccountGateKt.e(this.firstState, this.secondState);
        }
    }

}
