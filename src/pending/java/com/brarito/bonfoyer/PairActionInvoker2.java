/*
 * Captures two Q.d0_2 states and on invoke passes both, as first then second, to one of thirty
 * two-argument lambda bodies chosen by mode, returning that body's result. The pair is always
 * passed in the same order, so a body that needs the states the other way round must be given them
 * that way at construction.
 */
package com.brarito.bonfoyer;

public final class PairActionInvoker2 implements b4.a_2 {
    // Selects which two-state lambda body to run.
    public final int mode;
    /**
     * Always the first argument of every target, and never reassigned after construction.
     */
    public final Q.d0_2 first;
    public final Q.d0_2 second;

    /**
     * mode comes last here, unlike in ProfileStateProvider, and the order of the two states at the
     * call site decides which one is first.
     */
    public PairActionInvoker2(Q.d0_2 first, Q.d0_2 second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 19 call invoke$lambda bodies on classes named after nested screen lambdas.
        // Cases 20 onward call top-level functions in AccountSectionKt, AdminScreensKt,
        // ChatScreenKt, ProfileScreensKt and ServerAccountGateKt.
        switch (this.mode) {
            case 0:
                return AdminScreensKt$AdminAnnounce$3$1$1$4.invoke$lambda$1(this.first, this.second);
            case 1:
                return AdminScreensKt$AdminDashboard$2$3$4.invoke$lambda$1(this.first, this.second);
            case 2:
                return AuthScreensKt$RegistrationScreen$18$2$1$3$2.invoke$lambda$1(this.first, this.second);
            case 3:
                // Cases 3 and 4 call lambda$1 and lambda$2 of the same pageContent class.
                return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.invoke$lambda$1(this.first, this.second);
            case 4:
                return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.invoke$lambda$2(this.first, this.second);
            case 5:
                return BonFoyerAppKt$BonFoyerAppContent$48$12$1.invoke$lambda$1(this.first, this.second);
            case 6:
                return BonFoyerAppKt$BonFoyerAppContent$48$8$1.invoke$lambda$1(this.first, this.second);
            case 7:
                return ChatScreenKt$ChatScreen$48$2.invoke$lambda$1(this.first, this.second);
            case 8:
                return ChatScreenKt$ChatScreen$48$2$1$9$3$1.invoke$lambda$1(this.first, this.second);
            case 9:
                return ChatScreenKt$ChatScreen$61.invoke$lambda$1(this.first, this.second);
            case 10:
                return ChatScreenKt$ChatScreen$63.invoke$lambda$1(this.first, this.second);
            case 11:
                return ChatScreenKt$ChatScreen$weddingCardContent$1.invoke$lambda$1(this.first, this.second);
            case 12:
                // Cases 12 to 15 reach lambda$4, $3, $2 and $1 of one class in descending order,
                // so mode 12 is lambda$4, not lambda$1.
                return ProfileScreensKt$ProfileFullScreen$8$1$1$2$2$3.invoke$lambda$4(this.first, this.second);
            case 13:
                return ProfileScreensKt$ProfileFullScreen$8$1$1$2$2$3.invoke$lambda$3(this.first, this.second);
            case 14:
                return ProfileScreensKt$ProfileFullScreen$8$1$1$2$2$3.invoke$lambda$2(this.first, this.second);
            case 15:
                return ProfileScreensKt$ProfileFullScreen$8$1$1$2$2$3.invoke$lambda$1(this.first, this.second);
            case 16:
                // Cases 16 to 19 map to lambda$1, $3, $4 and $2 of SafetyScreen$9, so when adding
                // a case, check each call rather than assuming a pattern.
                return SettingsScreensKt$SafetyScreen$9.invoke$lambda$1(this.first, this.second);
            case 17:
                return SettingsScreensKt$SafetyScreen$9.invoke$lambda$3(this.first, this.second);
            case 18:
                return SettingsScreensKt$SafetyScreen$9.invoke$lambda$4(this.first, this.second);
            case 19:
                return SettingsScreensKt$SafetyScreen$9.invoke$lambda$2(this.first, this.second);
            case 20:
                return AccountSectionKt.AccountSection$lambda$7$lambda$6$lambda$5(this.first, this.second);
            case 21:
                return AdminScreensKt.AdminScreen$lambda$7(this.first, this.second);
            case 22:
                // Cases 22 to 25 all act on PendingPagesSheet with the same two states.
                return ChatScreenKt.PendingPagesSheet$lambda$8(this.first, this.second);
            case 23:
                return ChatScreenKt.PendingPagesSheet$lambda$0$lambda$1(this.first, this.second);
            case 24:
                return ChatScreenKt.PendingPagesSheet$lambda$6$lambda$3$lambda$2(this.first, this.second);
            case 25:
                return ChatScreenKt.PendingPagesSheet$lambda$6$lambda$5$lambda$4(this.first, this.second);
            case 26:
                return ProfileScreensKt.ProfileFullScreen$lambda$15$lambda$11(this.first, this.second);
            case 27:
                return ProfileScreensKt.ProfileFullScreen$lambda$16(this.first, this.second);
            case 28:
                return ServerAccountGateKt.ServerAccountGate$lambda$29$lambda$28$lambda$27(this.first, this.second);
            // Covers mode 29 and every value not listed, so no mode raises an exception here.
            default:
                return ServerAccountGateKt.ServerAccountGate$lambda$33$lambda$32$lambda$31(this.first, this.second);
        }
    }
}
