/*
 * Captures nothing but a variant number and, on invoke(), returns the result of one of thirty
 * argument-free static methods. Values 0 to 3 reach ServerProfile, 4 to 10 ServerSocial, 11 to 23
 * SettingsScreensKt, 24 and 25 SoloWeddingCardKt, and 26 upward SpaceScreensKt. Nothing else is
 * stored, so two instances with the same variant behave identically.
 */
package com.brarito.bonfoyer;

public final class ServerCallThunk implements b4.a_2 {

    // Chooses which call invoke() makes.
    public final int variant;

    /**
     * No range check is made here. An unknown number falls through to the default branch instead
     * of failing.
     */
    public ServerCallThunk(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ServerProfile.profileActionDone();
            case 1:
                return ServerProfile.profileUpdateDone();
            case 2:
                return ServerProfile.profileFetchDone();
            case 3:
                return ServerProfile.profileSyncDone();
            case 4:
                return ServerSocial.reportDone();
            case 5:
                return ServerSocial.emptyAction();
            case 6:
                return ServerSocial.reportMessageAck();
            case 7:
                return ServerSocial.reportMessageNoAck();
            case 8:
                return ServerSocial.photoLoadDone();
            case 9:
                return ServerSocial.blockDone();
            case 10:
                return ServerSocial.blockDoneAlt();
            case 11:
                return SettingsScreensKt.rememberSafetyState();
            case 12:
                return SettingsScreensKt.createSafetyState();
            case 13:
                return SettingsScreensKt.rememberSafetyOptions();
            case 14:
                return SettingsScreensKt.rememberSafetyDetails();
            case 15:
                return SettingsScreensKt.createSafetyDefaults();
            case 16:
                return SettingsScreensKt.rememberSafetyFlag();
            case 17:
                return SettingsScreensKt.rememberSafetyToggle();
            case 18:
                return SettingsScreensKt.rememberSafetyDialogState();
            case 19:
                return SettingsScreensKt.createBooleanState();
            case 20:
                return SettingsScreensKt.rememberNotificationsState();
            case 21:
                return SettingsScreensKt.simpleScreenHeader();
            case 22:
                return SettingsScreensKt.rememberMessagingHubState();
            case 23:
                return SettingsScreensKt.rememberGuideState();
            case 24:
                return SoloWeddingCardKt.createPhotoRequiredState();
            case 25:
                return SoloWeddingCardKt.createUploadFlagState();
            case 26:
                return SpaceScreensKt.closePremiumScreen();
            case 27:
                return SpaceScreensKt.onPremiumUpsell();
            case 28:
                return SpaceScreensKt.closeContactsScreen();
            // Reached for 29 and for every value not listed, so variant 40 or -1 also calls
            // closePaymentsScreen. A new case must therefore use a number no caller already passes
            // expecting this fallback.
            default:
                return SpaceScreensKt.closePaymentsScreen();
        }
    }
}
