/*
 * Wraps a b4.e_2 and an int index so that the two-argument invoke can pass both, together with the
 * Q.m_2 first argument and the unboxed int second argument, to one of three static functions.
 */
package com.brarito.bonfoyer;

public final class IndexedFunctionCall implements b4.e_2 {
    public final int kind;

    public final b4.e_2 inner;
    public final int index;

    public IndexedFunctionCall(b4.e_2 inner, int index, int kind) {
        this.kind = kind;
        this.inner = inner;
        this.index = index;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        Q.m_2 composer = (Q.m_2) o1;
        int changedFlags = (int) (Integer) o2;
        // Kinds 0 and 1 are exact; 2 or any other value reaches updateAppOpeningSplash.
        switch (kind) {
            case 0:
                return AppLockKt.appLockGateRecompose(inner, index, composer, changedFlags);
            case 1:
                return BonFoyerAppKt.rtlAwareContent(inner, index, composer, changedFlags);
            default:
                return CelebrateKt.updateAppOpeningSplash(inner, index, composer, changedFlags);
        }
    }
}
