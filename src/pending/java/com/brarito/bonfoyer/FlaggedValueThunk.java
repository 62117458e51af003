/*
 * Captures a target and a boolean so that a no-argument invoke can pass them to one of two
 * handlers.
 */
package com.brarito.bonfoyer;

public final class FlaggedValueThunk implements b4.a_2 {
    // Selects which handler this lambda forwards to.
    public final int kind;
    public final Object target;
    public final boolean flag;

    public FlaggedValueThunk(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // The Object target is cast according to kind: b4.c_2 for kind 0 and ProfileDirtyState
        // otherwise, so a mismatched kind and target throws ClassCastException.
        switch (this.kind) {
            case 0:
                return IdentifierInputKt.emitFlag((b4.c_2) this.target, this.flag);
            default:
                return ProfileScreensKt.updateDirtyState((ProfileDirtyState) this.target, this.flag);
        }
    }
}
