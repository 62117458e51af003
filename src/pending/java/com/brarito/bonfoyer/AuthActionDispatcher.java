/*
 * Binds a zero-argument action to one captured Q.d0_2 source. When invoked, it runs the handler
 * chosen by caseIndex with that source. The handlers cover registration flags, main-content panels
 * and dialogs, and chat banners, and all of them receive the same source object. Both fields are
 * final, so an instance always acts on the same source through the same handler.
 */
package com.brarito.bonfoyer;

// Dispatches state-bound actions by case index.
public final class AuthActionDispatcher implements b4.a_2 {
    /**
     * Cases 0 to 28 are explicit, and any other value, including negatives, reaches
     * dismissChatState.
     */
    public final int caseIndex;
    /**
     * Passed unchanged to whichever handler runs. This dispatcher never reads or changes it
     * itself.
     */
    public final Q.d0_2 source;

    public AuthActionDispatcher(int caseIndex, Q.d0_2 source) {
        this.caseIndex = caseIndex;
        this.source = source;
    }

    /**
     * invoke takes no argument and does no cast. So a wrong caseIndex does not fail at all: it
     * runs a different handler on the same source without any error.
     */
    @Override public final Object invoke() {
        switch (caseIndex) {
            case 0: return AuthScreensKt$RegistrationScreen$18$2$1$3$2.setFlagFalse(source);
            case 1: return AuthScreensKt$RegistrationScreen$18$2$1$3$2.setShowFlagTrue(source);
            case 2: return AuthScreensKt$RegistrationScreen$18$2$1$3$2.setConfirmFlag(source);
            case 3: return AuthScreensKt$RegistrationScreen$18$2$1$3$4.onTermsClick(source);
            case 4: return AuthScreensKt$RegistrationScreen$18$2$1$3$4.onPrivacyClick(source);
            case 5: return AuthScreensKt$RegistrationScreen$20$3.onPendingGenderDismiss(source);
            case 6: return BonFoyerAppKt$BonFoyerAppContent$43$3.clearUnlikeAsk(source);
            case 7: return BonFoyerAppKt$BonFoyerAppContent$48$1.toggleSearchOpen(source);
            case 8: return BonFoyerAppKt$BonFoyerAppContent$48$1.toggleMoreFilters(source);
            case 9: return BonFoyerAppKt$BonFoyerAppContent$48$1.openFilters(source);
            case 10: return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.clearBoostHint(source);
            case 11: return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.openArchives(source);
            case 12: return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.openPremiumPage(source);
            case 13: return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.openPremiumFromPage(source);
            case 14: return BonFoyerAppKt$BonFoyerAppContent$48$1$1$6$1.showGuide(source);
            case 15: return BonFoyerAppKt$BonFoyerAppContent$48$1$1$6$1$1$5$1$1.openGuide(source);
            case 16: return BonFoyerAppKt$BonFoyerAppContent$48$1$1$6$1$1$5$1$1.clearProfileId(source);
            case 17: return BonFoyerAppKt$BonFoyerAppContent$48$12$1.resetPanelState(source);
            case 18: return BonFoyerAppKt$BonFoyerAppContent$48$12$1.resetDialogState(source);
            case 19: return BonFoyerAppKt$BonFoyerAppContent$48$12$1.resetSheetState(source);
            case 20: return BonFoyerAppKt$BonFoyerAppContent$48$16$1.onDismissMoreSheet(source);
            case 21: return BonFoyerAppKt$BonFoyerAppContent$48$18.openAiAdvisor(source);
            case 22: return BonFoyerAppKt$BonFoyerAppContent$48$22.closeAiAdvisor(source);
            case 23: return BonFoyerAppKt$BonFoyerAppContent$48$33.dismissQuotaDialog(source);
            case 24: return BonFoyerAppKt$BonFoyerAppContent$48$8$1.closeNotifications(source);
            case 25: return ChatScreenKt$ChatLimitCard$4.onPendingInfoDismiss(source);
            case 26: return ChatScreenKt$ChatScreen$45.createDismissAction(source);
            case 27: return ChatScreenKt$ChatScreen$47$3.createCloseAction(source);
            case 28: return ChatScreenKt$ChatScreen$48$14.dismissExchangeBanner(source);
            // Runs for caseIndex 29 and for any index outside 0 to 28.
            default: return ChatScreenKt$ChatScreen$48$2.dismissChatState(source);
        }
    }
}
