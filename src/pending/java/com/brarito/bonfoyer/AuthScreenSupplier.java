/*
 * Resolves a fixed index to one parameterless helper and returns its result unchanged. Indices 0
 * and 1 go to AdminScreensKt, 2 and 3 to AppLockKt, 4 to 21 to AuthScreensKt, and 22 onward to
 * BonFoyerAppKt. The index is the only state and never changes, so an instance always calls the
 * same helper.
 */
package com.brarito.bonfoyer;

// No-argument provider; the variant selects which screen function is called.
public final class AuthScreenSupplier implements b4.a_2 {

    /**
     * Chosen by the caller. For example, new AuthScreenSupplier(13) calls createIdentifierState on
     * every invoke.
     */
    public final int variant;

    public AuthScreenSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AdminScreensKt.dashboardState();
            case 1:
                return AdminScreensKt.AdminFeedbackList2();
            case 2:
                return AppLockKt.doNothingGate();
            case 3:
                return AppLockKt.doNothingLock();
            case 4:
                return AuthScreensKt.createNullableState();
            case 5:
                return AuthScreensKt.createCountryTouchedFlag();
            case 6:
                return AuthScreensKt.createNullChoiceState();
            case 7:
                return AuthScreensKt.createConsentFlag();
            case 8:
                return AuthScreensKt.ignoreClick();
            case 9:
                return AuthScreensKt.createSpaceSearchState();
            case 10:
                return AuthScreensKt.createCountryPickerFlag();
            case 11:
                return AuthScreensKt.ignoreLoginAction();
            case 12:
                return AuthScreensKt.createSubmitFlag();
            case 13:
                return AuthScreensKt.createIdentifierState();
            case 14:
                return AuthScreensKt.createNullIdentifierState();
            case 15:
                return AuthScreensKt.createShowPasswordFlag();
            case 16:
                return AuthScreensKt.createRememberFlag();
            case 17:
                return AuthScreensKt.createEmailInputState();
            case 18:
                return AuthScreensKt.createEmptyTextState();
            case 19:
                return AuthScreensKt.noOp();
            case 20:
                return AuthScreensKt.createSpacePickerFlag();
            case 21:
                return AuthScreensKt.createResidenceNoticeFlag();
            case 22:
                return BonFoyerAppKt.rememberAppState();
            case 23:
                return BonFoyerAppKt.mainPageCount();
            case 24:
                return BonFoyerAppKt.newStringState();
            case 25:
                return BonFoyerAppKt.rootScope();
            case 26:
                return BonFoyerAppKt.createChromeState();
            case 27:
                return BonFoyerAppKt.chromeScope();
            case 28:
                return BonFoyerAppKt.contentScope();
            // Any value outside 0 to 28, negatives included, calls newConversationIdState. A new
            // helper needs its own case, or its index would reach this default instead.
            default:
                return BonFoyerAppKt.newConversationIdState();
        }
    }
}
