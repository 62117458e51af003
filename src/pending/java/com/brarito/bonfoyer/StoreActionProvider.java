/*
 * Holds one NativeStore and, on a no-argument invoke, runs one of thirty store-based calls chosen
 * by caseIndex, returning the result. Cases 0 to 8 call action helpers such as refreshFromStore,
 * logout and the premium and new-member toggles. Cases 9 onward call state builders and loaders.
 * Nothing besides the store and index is kept, so repeated invokes repeat the same call.
 */
package com.brarito.bonfoyer;

public final class StoreActionProvider implements b4.a_2 {

    /**
     * Fixed at construction. Values 0 to 28 pick named calls, and any other value, negatives
     * included, runs storeBackedState.
     */
    public final int caseIndex;

    public final NativeStore store;

    public StoreActionProvider(NativeStore store, int caseIndex) {
        this.caseIndex = caseIndex;

        this.store = store;
    }

    @Override
    public final Object invoke() {
        // Callers pass these numbers as plain ints, so renumbering silently changes what existing
        // instances do.
        return switch (caseIndex) {
            case 0 -> BonFoyerAppKt$BonFoyerAppContent$48$12$1.refreshFromStore(this.store);
            case 1 -> ServerAccountGateKt$ServerAccountGate$11$1.logout(this.store);
            case 2 -> SettingsScreensKt$SettingsScreen$1$1$7$1.validatePendingChatUnlocks(this.store);
            case 3 -> SettingsScreensKt$SettingsScreen$1$1$7$1.resetChatLimits(this.store);
            case 4 -> SettingsScreensKt$SettingsScreen$1$1$7$1.enableSuspiciousMessageDemo(this.store);
            case 5 -> SettingsScreensKt$SettingsScreen$1$1$7$1$1$1.clearPremiumForTest(this.store);
            case 6 -> SettingsScreensKt$SettingsScreen$1$1$7$1$1$1.grantThreeDaysPremium(this.store);
            case 7 -> SettingsScreensKt$SettingsScreen$1$1$7$1$1$4.enableNewMemberForTest(this.store);
            case 8 -> SettingsScreensKt$SettingsScreen$1$1$7$1$1$4.disableNewMemberForTest(this.store);
            case 9 -> BonFoyerAppKt.newSeenTipsState(this.store);
            // Cases 10 to 12 call static methods on NativeStore itself, passing the held store as
            // the argument.
            case 10 -> NativeStore.loadCachedState(this.store);
            case 11 -> NativeStore.loadPersistedState(this.store);
            case 12 -> NativeStore.dismissedVisitsState(this.store);
            // Cases 13 to 26 all build profile state from the same store. They differ only in the
            // ProfileScreensKt method called.
            case 13 -> ProfileScreensKt.preferencesStateHolder(this.store);
            case 14 -> ProfileScreensKt.identityProfileState3(this.store);
            case 15 -> ProfileScreensKt.identityProfileState2(this.store);
            case 16 -> ProfileScreensKt.identityProfileEditor(this.store);
            case 17 -> ProfileScreensKt.identityProfileState(this.store);
            case 18 -> ProfileScreensKt.identityProfileActions(this.store);
            case 19 -> ProfileScreensKt.identityStateForStore(this.store);
            case 20 -> ProfileScreensKt.identityProfileSummary(this.store);
            case 21 -> ProfileScreensKt.identityProfileState6(this.store);
            case 22 -> ProfileScreensKt.identityProfileState5(this.store);
            case 23 -> ProfileScreensKt.identityProfileState4(this.store);
            case 24 -> ProfileScreensKt.lifeProjectSpaceState(this.store);
            case 25 -> ProfileScreensKt.profileStoreState(this.store);
            case 26 -> ProfileScreensKt.lifeProjectFormState(this.store);
            case 27 -> SettingsScreensKt.SocialLoadFailedCard2(this.store);
            case 28 -> SettingsScreensKt.safetyStateFor(this.store);
            default -> SettingsScreensKt.storeBackedState(this.store);
        };
    }
}
