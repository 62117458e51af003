/*
 * Keeps two b4.a_2 values and, on invoke, passes both in the same order to one of two invokeBoth
 * functions.
 */
package com.brarito.bonfoyer;

public final class PairedSwitchCall implements b4.a_2 {
    public final int kind;

    public final b4.a_2 first;
    public final b4.a_2 second;

    public PairedSwitchCall(b4.a_2 first, b4.a_2 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke() {
        // Kind 0 picks the first invokeBoth; every other kind picks the second.
        switch (kind) {
            case 0:
                return HomeScreenKt$HomeScreen$15$2$1$2.invokeBoth(first, second);
            default:
                return HomeScreenKt$HomeScreen$15$2$1$5$1.invokeBoth(first, second);
        }
    }
}
