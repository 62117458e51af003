/*
 * Captures a NativeStore, a key and another b4.a_2. On invoke it hands all three to
 * NativeStore.keyedUpdate, keyedRefresh or keyedLoad, depending on the selector. The inner
 * supplier is passed along without being invoked here.
 */
package com.brarito.bonfoyer;

public final class NativeStoreKeySupplier implements b4.a_2 {
    public final int selector;
    public final NativeStore store;
    public final String key;
    public final b4.a_2 supplier;

    public NativeStoreKeySupplier(NativeStore store, String key, b4.a_2 supplier, int selector) {
        this.selector = selector;
        this.store = store;
        this.key = key;
        this.supplier = supplier;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                String key = this.key;
                b4.a_2 supplier = this.supplier;
                return NativeStore.keyedUpdate(this.store, key, supplier);
            case 1:
                String key2 = this.key;
                b4.a_2 supplier2 = this.supplier;
                return NativeStore.keyedRefresh(this.store, key2, supplier2);
            // Selectors other than 0 and 1 call keyedLoad.
            default:
                String key3 = this.key;
                b4.a_2 supplier3 = this.supplier;
                return NativeStore.keyedLoad(this.store, key3, supplier3);
        }
    }
}
