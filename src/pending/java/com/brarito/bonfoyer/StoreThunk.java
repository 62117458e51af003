/*
 * Binds one of thirty store operations to a single store. The constructor keeps the store and an
 * index, and each invoke() passes that same store to the static handler the index picks, returning
 * its result. The handlers come from app, account-gate, settings and profile code, but every one
 * takes only the store.
 */
package com.brarito.bonfoyer;

public final class StoreThunk implements H3.a_2 {
    // Selects which callback body invoke() runs.
    public final int index;
    /**
     * Shared by all cases and never reassigned, so every call acts on the store given at
     * construction.
     */
    public final NativeStore store;

    /**
     * Neither the index nor the store is checked; an unexpected index runs the default settings
     * handler.
     */
    public StoreThunk(NativeStore store, int index) {
        this.index = index;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        // Indices 0 to 8 go to nested app, gate and settings handlers, 9 to 12 to app and
        // store-wide operations, 13 to 26 to profile operations, and 27 onward to settings. For
        // example, 17 calls savePhotos and 29 calls resetSettings.
        switch (this.index) {
            case 0:
                return BonFoyerAppKt$BonFoyerAppContent$48$12$1.refreshConversations(this.store);
            case 1:
                return ServerAccountGateKt$ServerAccountGate$11$1.refresh(this.store);
            case 2:
                return SettingsScreensKt$SettingsScreen$1$1$7$1.open(this.store);
            case 3:
                return SettingsScreensKt$SettingsScreen$1$1$7$1.close(this.store);
            case 4:
                return SettingsScreensKt$SettingsScreen$1$1$7$1.toggle(this.store);
            // Cases 5 to 8 are enable/disable pairs on two different nested settings holders, so
            // an index off by one swaps enable and disable.
            case 5:
                return SettingsScreensKt$SettingsScreen$1$1$7$1$1$1.enable(this.store);
            case 6:
                return SettingsScreensKt$SettingsScreen$1$1$7$1$1$1.disable(this.store);
            case 7:
                return SettingsScreensKt$SettingsScreen$1$1$7$1$1$4.enable(this.store);
            case 8:
                return SettingsScreensKt$SettingsScreen$1$1$7$1$1$4.disable(this.store);
            case 9:
                return BonFoyerAppKt.refreshStore(this.store);
            case 10:
                return NativeStore.reloadAll(this.store);
            case 11:
                return NativeStore.saveAll(this.store);
            case 12:
                return NativeStore.syncAll(this.store);
            case 13:
                return ProfileScreensKt.reloadProfile(this.store);
            case 14:
                return ProfileScreensKt.saveProfile(this.store);
            case 15:
                return ProfileScreensKt.clearProfileDraft(this.store);
            case 16:
                return ProfileScreensKt.refreshPhotos(this.store);
            case 17:
                return ProfileScreensKt.savePhotos(this.store);
            case 18:
                return ProfileScreensKt.refreshPreferences(this.store);
            case 19:
                return ProfileScreensKt.savePreferences(this.store);
            case 20:
                return ProfileScreensKt.refreshIdentity(this.store);
            case 21:
                return ProfileScreensKt.saveIdentity(this.store);
            case 22:
                return ProfileScreensKt.refreshLifeProject(this.store);
            case 23:
                return ProfileScreensKt.saveLifeProject(this.store);
            case 24:
                return ProfileScreensKt.refreshVerification(this.store);
            case 25:
                return ProfileScreensKt.saveVerification(this.store);
            case 26:
                return ProfileScreensKt.syncProfile(this.store);
            case 27:
                return SettingsScreensKt.refreshSettings(this.store);
            case 28:
                return SettingsScreensKt.saveSettings(this.store);
            // Any index other than 0 to 28 reaches resetSettings here instead of throwing.
            default:
                return SettingsScreensKt.resetSettings(this.store);
        }
    }
}
