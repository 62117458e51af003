/*
 * Defers a store update keyed by a string. Kind 0 calls startCheckoutWithPlan and any other kind
 * calls onLanguageSelected, each with the same store, key and state.
 */
package com.brarito.bonfoyer;

public final class StoreKeyLambda implements b4.a_2 {
    public final int kind;
    public final NativeStore store;
    public final String key;
    public final Q.d0_2 state;
public StoreKeyLambda(NativeStore store, String key, Q.d0_2 state, int kind) {
    this.kind = kind;
    this.store = store;
    this.key = key;
    this.state = state;
}

@Override
public final Object invoke() {
    switch (kind) {
                case 0: {
                    Q.d0_2 state = this.state;
                    // Arguments are passed as store, state, key, which differs from the
                    // constructor's store, key, state order.
                    return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.startCheckoutWithPlan(store, state, key);
                }
                default: {
                    Q.d0_2 state = this.state;
                    return SettingsScreensKt$SettingsScreen$1$1$4$1$4.onLanguageSelected(store, state, key);
                }
            }
}
}
