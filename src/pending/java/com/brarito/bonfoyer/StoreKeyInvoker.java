/*
 * Checks whether a tip was seen by passing the store, the stored value and the invoked String, in
 * that order, to one of two functions.
 */
package com.brarito.bonfoyer;

public final class StoreKeyInvoker implements b4.c_2 {
    // Selects which tip check this lambda runs.
    public final int mode;
    public final NativeStore store;
    public final String value;

    public StoreKeyInvoker(NativeStore store, String value, int mode) {
        this.mode = mode;
        this.store = store;
        this.value = value;
    }

    @Override
    public final Object invoke(Object receiver) {
        int mode = this.mode;
        // The cast runs before the mode test, so a non-String argument fails in either mode. Mode
        // 0 uses hasSeenTipFor; any other value uses checkTipSeen.
        String input = (String) receiver;
        if (mode != 0) {
            return BonFoyerAppKt.BonFoyerAppContent$lambda$8$lambda$119$lambda$112$checkTipSeen(store, value, input);
        }
        return BonFoyerAppKt.BonFoyerAppContent$lambda$5$hasSeenTipFor(store, value, input);
    }
}
