/*
 * Binds a NativeStore and a String key and, when invoked with no argument, applies one of four
 * store-related actions to them as chosen by kind.
 */
package com.brarito.bonfoyer;

public final class SettingsAction implements b4.a_2 {
    public final int kind;
    public final NativeStore store;
    public final String key;

    public SettingsAction(NativeStore store, String key, int kind) {
        this.kind = kind;
        this.store = store;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls unblockProfile, 1 markTipSeen, 2 saveFieldAction, and any other value
        // NativeStore.storeKeyAction; the key is passed unchanged in each case.
        switch (this.kind) {
            case 0: {
                return SettingsScreensKt$BlockedProfilesDialog$2.unblockProfile(this.store, this.key);
            }
            case 1: {
                return BonFoyerAppKt.markTipSeen(this.store, this.key);
            }
            case 2: {
                return BonFoyerAppKt.saveFieldAction(this.store, this.key);
            }
            default: {
                return NativeStore.storeKeyAction(this.store, this.key);
            }
        }
    }
}
