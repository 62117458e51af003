/*
 * Runs one of thirty lambda bodies that take no arguments, chosen by mode, and returns its result.
 * No other state is captured, so two instances with the same mode behave the same.
 */
package com.brarito.bonfoyer;

public final class AppSectionProvider implements b4.a_2 {
    // Selects which app-level lambda body to run.
    public final int mode;

    /**
     * There is no range check: any value outside 0 to 28, including negatives, runs the default
     * branch.
     */
    public AppSectionProvider(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 21 call into BonFoyerAppKt, 22 and 23 into CelebrateKt, and 24 onward into
        // ChatScreenKt. Case numbers do not follow the targets' lambda suffixes, so the function a
        // mode runs has to be read from its case.
        switch (this.mode) {
            case 0:
                return BonFoyerAppKt.BonFoyerAppContent$lambda$41();
            case 1:
                return BonFoyerAppKt.BonFoyerAppContent$lambda$118();
            case 2:
                return BonFoyerAppKt.BonFoyerAppContent$lambda$126$lambda$37();
            case 3:
                return BonFoyerAppKt.BonFoyerAppContent$lambda$17();
            case 4:
                return BonFoyerAppKt.BonFoyerAppContent$lambda$26$lambda$20$lambda$19$lambda$18();
            case 5:
                return BonFoyerAppKt.BonFoyerAppContent$lambda$27();
            case 6:
                return BonFoyerAppKt.BonFoyerAppContent$lambda$28();
            case 7:
                return BonFoyerAppKt.BonFoyerAppContent$lambda$30$lambda$29();
            case 8:
                return BonFoyerAppKt.BonFoyerAppContent$lambda$42();
            case 9:
                return BonFoyerAppKt.BonFoyerAppContent$lambda$50$lambda$43();
            case 10:
                return BonFoyerAppKt.BonFoyerAppContent$lambda$51();
            case 11:
                return BonFoyerAppKt.BonFoyerAppContent$lambda$60$lambda$45();
            case 12:
                return BonFoyerAppKt.BonFoyerAppContent$lambda$61();
            case 13:
                return BonFoyerAppKt.BonFoyerAppContent$lambda$62();
            case 14:
                return BonFoyerAppKt.BonFoyerAppContent$lambda$83$lambda$71();
            case 15:
                return BonFoyerAppKt.BonFoyerAppContent$lambda$84$lambda$82$lambda$73$lambda$72();
            case 16:
                return BonFoyerAppKt.BonFoyerAppContent$lambda$86$lambda$85();
            case 17:
                return BonFoyerAppKt.BonFoyerAppContent$lambda$89$lambda$88();
            case 18:
                return BonFoyerAppKt.BonFoyerAppContent$lambda$90();
            case 19:
                return BonFoyerAppKt.BonFoyerAppContent$lambda$91();
            case 20:
                return BonFoyerAppKt.BonFoyerAppContent$lambda$95$lambda$92();
            case 21:
                // The only case that targets NativeBonFoyerApp rather than BonFoyerAppContent.
                return BonFoyerAppKt.NativeBonFoyerApp$lambda$1();
            case 22:
                // Unlike the other cases, 22 and 23 call named remember functions rather than
                // numbered lambdas.
                return CelebrateKt.rememberBalloonState();
            case 23:
                return CelebrateKt.rememberLogo();
            case 24:
                // Cases 24 to 29 reach ChatScreen lambdas at different nesting depths. For
                // example, 24 calls lambda$4 and 26 calls lambda$4$lambda$3, which are two
                // separate functions.
                return ChatScreenKt.ChatScreen$lambda$4();
            case 25:
                return ChatScreenKt.ChatScreen$lambda$1();
            case 26:
                return ChatScreenKt.ChatScreen$lambda$4$lambda$3();
            case 27:
                return ChatScreenKt.ChatScreen$lambda$4$lambda$1();
            case 28:
                return ChatScreenKt.ChatScreen$lambda$6$lambda$5();
            // Covers mode 29 and every value not listed above, so an unknown mode raises no
            // exception.
            default:
                return ChatScreenKt.ChatScreen$lambda$7$lambda$6();
        }
    }
}
