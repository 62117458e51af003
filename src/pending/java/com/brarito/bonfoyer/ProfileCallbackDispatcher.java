/*
 * Binds one store to a one-argument callback. The screens call it with a profile, an id string, a
 * switch state or an image result, and it forwards that argument with the store to one of
 * twenty-one handlers chosen by the variant. The variant decides how the argument is cast. Profile
 * variants cast to Profile, id variants cast to String, and switch variants unbox a Boolean. The
 * wrong kind of argument throws ClassCastException.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Profile;

/**
 * One-argument callback that passes its argument, together with the captured
 * store, to the screen handler selected by {@link #variant}.
 */
public final class ProfileCallbackDispatcher implements b4.c_2 {

    /**
     * Variants 0 to 3 and 5 to 6 take a Profile, and 4 takes an id. Variants 7 to 16 take switch
     * states. Variants 17 and 19 take a String, 18 takes an image result, and the default takes a
     * Profile.
     */
    public final int variant;
    public final NativeStore store;

    public ProfileCallbackDispatcher(NativeStore store, int variant) {
        this.variant = variant;
        this.store = store;
    }

    @Override
    public Object invoke(Object p) {
        switch (variant) {
            case 0:  return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.openProfile(store, (Profile) p);
            case 1:  return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.likeProfile(store, (Profile) p);
            case 2:  return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.messageProfile(store, (Profile) p);
            case 3:  return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.hideProfile(store, (Profile) p);
            case 4:  return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.openUserById(store, (String) p);
            case 5:  return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.blockProfile(store, (Profile) p);
            case 6:  return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.reportProfile(store, (Profile) p);
            // booleanValue unboxes the argument, so a null switch state throws
            // NullPointerException here and in cases 8 to 16.
            case 7:  return SettingsScreensKt$MessagingHubScreen$1$1$2.onCheckedChange(store, ((Boolean) p).booleanValue());
            case 8:  return SettingsScreensKt$NotificationSettingsPanel$3$1$1$2$1.setMessagesEnabled(store, ((Boolean) p).booleanValue());
            case 9:  return SettingsScreensKt$NotificationSettingsPanel$3$1$1$2$1.setMatchesEnabled(store, ((Boolean) p).booleanValue());
            case 10: return SettingsScreensKt$NotificationSettingsPanel$3$1$1$2$1.setLikesEnabled(store, ((Boolean) p).booleanValue());
            case 11: return SettingsScreensKt$NotificationSettingsPanel$3$1$1$2$1.setVisitsEnabled(store, ((Boolean) p).booleanValue());
            case 12: return SettingsScreensKt$NotificationSettingsPanel$3$1$1$3$1.setSoundEnabled(store, ((Boolean) p).booleanValue());
            case 13: return SettingsScreensKt$NotificationSettingsPanel$3$1$1$3$1.setVibrationEnabled(store, ((Boolean) p).booleanValue());
            case 14: return SettingsScreensKt$SettingsScreen$1$1$5.onCheckedChange(store, ((Boolean) p).booleanValue());
            case 15: return SettingsScreensKt$SettingsScreen$1$1$6.onCheckedChange(store, ((Boolean) p).booleanValue());
            case 16: return SpaceScreensKt$VisitorsScreen$3.onCheckedChange(store, ((Boolean) p).booleanValue());
            case 17: return BonFoyerAppKt.onUserSelected(store, (String) p);
            case 18: return ProfileScreensKt.onImageResult(store, (j0.H) p);
            case 19: return ServerAccountGateKt.onServerAccountId(store, (String) p);
            // Any variant above 19, or any negative one, opens a profile from the space screen.
            default: return SpaceScreensKt.openProfileFromSpace(store, (Profile) p);
        }
    }

}
