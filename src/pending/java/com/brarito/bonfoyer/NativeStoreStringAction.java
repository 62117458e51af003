/*
 * Takes a string at call time and passes it, with a captured NativeStore and captured text, to
 * BonFoyerAppKt.G0 for variant 0 or to BonFoyerAppKt.D for anything else. The captured text always
 * goes before the incoming value.
 */
package com.brarito.bonfoyer;

/** Passes the received string to a store action, chosen by {@code variant}. */
public final class NativeStoreStringAction implements H3.c_2 {
    public final int variant;
    public final NativeStore store;
    public final String text;

    public NativeStoreStringAction(NativeStore nativeStore, String str, int i4) {
        this.variant = i4;
        this.store = nativeStore;
        this.text = str;
    }

    @Override
    public final Object invoke(Object input) {
        int variant = this.variant;
        // An input that is not a String throws ClassCastException; a null passes the cast and is
        // handed on as is.
        String value = (String)input;
        switch (variant) {
            case 0:
                return BonFoyerAppKt.G0(this.store, this.text, value);
            default:
                // Every variant other than 0 reaches this call, so 1, 5 and -1 behave the same.
                return BonFoyerAppKt.D(this.store, this.text, value);
        }
    }

}
