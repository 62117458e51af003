/*
 * Captures a NativeStore, a boolean and a String key. On invoke it passes them to one of three
 * NativeStore static methods, chosen by the selector.
 */
package com.brarito.bonfoyer;

public final class NativeStoreSupplier implements b4.a_2 {
    public final int selector;
    public final boolean enabled;
    public final NativeStore store;
    public final String key;

    public NativeStoreSupplier(NativeStore store, boolean enabled, String key, int selector) {
        this.selector = selector;
        this.store = store;
        this.enabled = enabled;
        this.key = key;
    }

    /**
     * Shorthand for selector 0, so invoke will call storeFlag.
     */
    public NativeStoreSupplier(NativeStore store, boolean enabled, String key) {
        this.selector = 0;
        this.enabled = enabled;
        this.store = store;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                String key = this.key;
                boolean enabled = this.enabled;
                return NativeStore.storeFlag(this.store, enabled, key);
            case 1:
                String key2 = this.key;
                return NativeStore.toggleFavorite2(this.store, this.enabled, key2);
            // Any selector other than 0 or 1 lands here and calls commitFlag.
            default:
                String key3 = this.key;
                return NativeStore.commitFlag(this.store, this.enabled, key3);
        }
    }
}
