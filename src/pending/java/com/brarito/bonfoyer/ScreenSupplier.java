/*
 * Maps a fixed index to one parameterless helper and returns that helper's result unchanged.
 * Indices 0 to 8 reach DiscoverScreensKt, 9 to 16 HomeScreenKt, 17 LegalDocumentsKt, 18 to 22
 * MatchesKt, 23 to 25 MemberFeedbackKt, and 26 onward MessagesScreenKt. The index is the only
 * state and is never reassigned, so two instances behave alike exactly when their variants match.
 */
package com.brarito.bonfoyer;

// No-argument provider; the variant selects which screen function is called.
public final class ScreenSupplier implements b4.a_2 {

    /**
     * Set once in the constructor. For example, new ScreenSupplier(26) returns
     * createMessagesFilter's result on every invoke.
     */
    public final int variant;

    public ScreenSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return DiscoverScreensKt.createBooleanState();
            case 1:
                return DiscoverScreensKt.newDiscoverProfileState();
            case 2:
                return DiscoverScreensKt.discoverHeaderState();
            case 3:
                return DiscoverScreensKt.discoverResetState();
            case 4:
                return DiscoverScreensKt.discoverDismissState();
            case 5:
                return DiscoverScreensKt.discoverDefaultState();
            case 6:
                return DiscoverScreensKt.newDiscoverFilterState();
            case 7:
                return DiscoverScreensKt.discoverClickAction();
            case 8:
                return DiscoverScreensKt.discoverEmptyState();
            case 9:
                return HomeScreenKt.noOpHomeStart();
            case 10:
                return HomeScreenKt.noOpFinal();
            case 11:
                return HomeScreenKt.noOpNavigate();
            case 12:
                return HomeScreenKt.noOpAction();
            case 13:
                return HomeScreenKt.noOpRefresh();
            case 14:
                return HomeScreenKt.noOpSecondAction();
            case 15:
                return HomeScreenKt.noOpPendingAction();
            case 16:
                return HomeScreenKt.noOpSectionAction();
            case 17:
                return LegalDocumentsKt.createIntState();
            case 18:
                return MatchesKt.noOpAction3();
            case 19:
                return MatchesKt.noOpAction2();
            case 20:
                return MatchesKt.noOpAction();
            case 21:
                return MatchesKt.newIntStateZero();
            case 22:
                return MatchesKt.newIntStateMinusOne();
            case 23:
                return MemberFeedbackKt.createBooleanState();
            case 24:
                return MemberFeedbackKt.createStringState();
            case 25:
                return MemberFeedbackKt.createUriState();
            case 26:
                return MessagesScreenKt.createMessagesFilter();
            case 27:
                return MessagesScreenKt.createMessagesToggle();
            case 28:
                return MessagesScreenKt.createMessagesKey();
            // Any value outside 0 to 28 returns rememberConversationState. A new helper therefore
            // needs its own case, or its index would silently call this one.
            default:
                return MessagesScreenKt.rememberConversationState();
        }
    }
}
