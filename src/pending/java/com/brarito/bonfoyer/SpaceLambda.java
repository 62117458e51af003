/*
 * Stores a NativeStore, an int, an action, a handler and a mask. On invoke it passes them,
 * together with the two invoke arguments, to spaceIdentityCard in mode 0 or to paymentsScreen
 * otherwise.
 */
package com.brarito.bonfoyer;

/** spaceIdentityCard(...) / paymentsScreen(...) */
public final class SpaceLambda implements b4.e_2 {
    public final int mode;

    public final NativeStore store;
    public final int value;
    public final b4.a_2 action;
    public final b4.c_2 handler;
    public final int mask;

    public SpaceLambda(NativeStore dataStore, int value, b4.a_2 action, b4.c_2 handler, int mask) {
        this.mode = 0;
        this.store = dataStore;
        this.value = value;
        this.action = action;
        this.handler = handler;
        this.mask = mask;
    }

    /**
     * Takes handler before action and value after them, unlike the first constructor. Both
     * constructors fill the same fields, so both screen functions receive the arguments in one
     * order: store, value, action, handler, mask.
     */
    public SpaceLambda(NativeStore dataStore, b4.c_2 handler, b4.a_2 action, int value, int mask) {
        this.mode = 1;
        this.store = dataStore;
        this.handler = handler;
        this.action = action;
        this.value = value;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                Q.m_2 composer = (Q.m_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return SpaceScreensKt.spaceIdentityCard(this.store, this.value, this.action, this.handler, this.mask, composer, changed);
            }
            // Only the second constructor leads here, since it alone sets mode 1.
            default: {
                Q.m_2 composer = (Q.m_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return SpaceScreensKt.paymentsScreen(this.store, this.value, this.action, this.handler, this.mask, composer, changed);
            }
        }
    }
}
