/*
 * Pairs a captured b4.c_2 mapper with a Profile. When invoked, it passes both to one of sixteen
 * handlers across the main content, likes, hidden-profile, family-opinion, settings and visitor
 * screens, picked by caseIndex. Each handler receives the same pair in the order mapper, profile,
 * and the dispatcher returns that handler's result.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Profile;

// Dispatches profile callbacks by case index.
public final class ProfileThunkDispatcher implements b4.a_2 {
    public final int caseIndex;
    public final b4.c_2 mapper;
    public final Profile profile;

    /**
     * caseIndex is the last parameter. Values 0 to 15 each select a handler, and values above 15
     * or below 0 all reach onVisitorProfile.
     */
    public ProfileThunkDispatcher(b4.c_2 mapper, Profile profile, int caseIndex) {
        this.caseIndex = caseIndex;
        this.mapper = mapper;
        this.profile = profile;
    }

    /**
     * No arguments are cast, so a wrong caseIndex does not fail. It runs a different handler with
     * the same mapper and profile.
     */
    @Override public final Object invoke() {
        switch (caseIndex) {
            case 0: return BonFoyerAppKt$BonFoyerAppContent$48$16$1.onProfileSelectedClick(mapper, profile);
            case 1: return SpaceScreensKt$FamilyOpinionsScreen$1$1$1.callOnProfile(mapper, profile);
            case 2: return SpaceScreensKt$HiddenProfileRow$1.invokeHiddenProfile(mapper, profile);
            case 3: return SpaceScreensKt$LikesScreen$6.invokeProfileCallback(mapper, profile);
            case 4: return SpaceScreensKt$LikesScreen$6.invokeFavoriteCallback(mapper, profile);
            case 5: return SpaceScreensKt$LikesScreen$6$2$2.dispatchProfileClick(mapper, profile);
            case 6: return SpaceScreensKt$LikesScreen$6$2$2.dispatchProfileTap(mapper, profile);
            case 7: return SpaceScreensKt$LikesScreen$6$2$2.dispatchProfileAction(mapper, profile);
            case 8: return SpaceScreensKt$LikesScreen$6$2$3$2.dispatchProfileTap(mapper, profile);
            case 9: return SpaceScreensKt$LikesScreen$6$2$3$2.dispatchProfileClick(mapper, profile);
            case 10: return SpaceScreensKt$LikesScreen$6$2$3$2.dispatchProfileAction(mapper, profile);
            case 11: return SettingsScreensKt.onProfileSelected(mapper, profile);
            case 12: return SettingsScreensKt.onNotificationProfileSelect(mapper, profile);
            case 13: return SettingsScreensKt.onNotificationProfileToggle(mapper, profile);
            case 14: return SpaceScreensKt.invokeProfileCallback(mapper, profile);
            // Runs for caseIndex 15 and for every value outside 0 to 14.
            default: return SpaceScreensKt.onVisitorProfile(mapper, profile);
        }
    }
}
