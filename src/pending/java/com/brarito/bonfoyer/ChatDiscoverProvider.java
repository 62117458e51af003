/*
 * Runs one of thirty lambda bodies from the chat, country policy and discover screens, chosen by
 * mode. It returns that body's result and holds no other state.
 */
package com.brarito.bonfoyer;

public final class ChatDiscoverProvider implements b4.a_2 {
    // Selects which chat or discover lambda body to run.
    public final int mode;

    /**
     * mode is stored without checking it; values outside 0 to 28 run the default branch.
     */
    public ChatDiscoverProvider(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        // Targets by range: 0 to 18 go to ChatScreen, 19 and 20 to CountryAutoDialog, 21 to 24 to
        // CompatibilitySheet, and 25 onward to DiscoverScreenContent.
        switch (this.mode) {
            case 0:
                return ChatScreenKt.ChatScreen$lambda$8$lambda$7();
            case 1:
                return ChatScreenKt.ChatScreen$lambda$11$lambda$10();
            case 2:
                // Cases 1 to 3 all sit under ChatScreen lambda$11 but call different nested bodies
                // (lambda$10, lambda$4 and lambda$1), so each mode is a separate function.
                return ChatScreenKt.ChatScreen$lambda$11$lambda$4();
            case 3:
                return ChatScreenKt.ChatScreen$lambda$11$lambda$1();
            case 4:
                return ChatScreenKt.ChatScreen$lambda$13();
            case 5:
                return ChatScreenKt.ChatScreen$lambda$14();
            case 6:
                return ChatScreenKt.ChatScreen$lambda$46$lambda$45();
            case 7:
                return ChatScreenKt.ChatScreen$lambda$49$lambda$48$lambda$8();
            case 8:
                return ChatScreenKt.ChatScreen$lambda$50$lambda$49();
            case 9:
                return ChatScreenKt.ChatScreen$lambda$52$lambda$51();
            case 10:
                return ChatScreenKt.ChatScreen$lambda$52$lambda$9();
            case 11:
                return ChatScreenKt.ChatScreen$lambda$52$lambda$10();
            case 12:
                return ChatScreenKt.ChatScreen$lambda$52$lambda$11();
            case 13:
                return ChatScreenKt.ChatScreen$lambda$57();
            case 14:
                return ChatScreenKt.ChatScreen$lambda$58();
            case 15:
                return ChatScreenKt.ChatScreen$lambda$67$lambda$61();
            case 16:
                return ChatScreenKt.ChatScreen$lambda$67$lambda$64();
            case 17:
                return ChatScreenKt.ChatScreen$lambda$67$lambda$66$lambda$65();
            case 18:
                return ChatScreenKt.ChatScreen$lambda$67$lambda$7();
            case 19:
                // First case outside ChatScreenKt. Every mode is an explicit number, so
                // renumbering a case changes what every instance built with that number runs.
                return CountryPolicyKt.CountryAutoDialog$lambda$2();
            case 20:
                return CountryPolicyKt.CountryAutoDialog$lambda$6$lambda$5();
            case 21:
                return DiscoverScreensKt.CompatibilitySheet$lambda$5();
            case 22:
                return DiscoverScreensKt.CompatibilitySheet$lambda$2();
            case 23:
                return DiscoverScreensKt.CompatibilitySheet$lambda$34$lambda$33();
            case 24:
                // Has the same suffix, lambda$6$lambda$5, as case 20 but lives in
                // DiscoverScreensKt, so the suffix alone does not identify a body.
                return DiscoverScreensKt.CompatibilitySheet$lambda$6$lambda$5();
            case 25:
                return DiscoverScreensKt.DiscoverScreenContent$lambda$3();
            case 26:
                return DiscoverScreensKt.DiscoverScreenContent$lambda$2$lambda$1();
            case 27:
                return DiscoverScreensKt.DiscoverScreenContent$lambda$8();
            case 28:
                return DiscoverScreensKt.DiscoverScreenContent$lambda$9();
            // Covers mode 29 and any value not listed.
            default:
                return DiscoverScreensKt.DiscoverScreenContent$lambda$16$lambda$15();
        }
    }
}
