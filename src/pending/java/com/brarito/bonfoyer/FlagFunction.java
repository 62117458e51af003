/*
 * One-argument function that combines a captured boolean and a captured source object with its
 * argument. It calls applyTabSlideLayer, drawShimmerBehind or chatScreenToggleAction, depending on
 * the selector. Each branch casts both the source and the argument to its own types, so the
 * selector must match what was stored.
 */
package com.brarito.bonfoyer;

import Q.U0_2;

public final class FlagFunction implements b4.c_2 {
    public final int selector;
    public final Object source;
    public final boolean flag;

    public FlagFunction(boolean flag, U0_2 source, int selector) {
        this.selector = selector;
        this.flag = flag;
        this.source = source;
    }

    /**
     * Fixes selector 0, whose branch casts source to n.d_2, the type this constructor accepts.
     */
    public FlagFunction(n.d_2 source, boolean flag) {
        this.selector = 0;
        this.source = source;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.selector) {
            case 0:
                j0.H scope = (j0.H) value;
                return BonFoyerAppKt$BonFoyerAppContent$48$1.applyTabSlideLayer((n.d_2) this.source, this.flag, scope);
            case 1:
                l0.d_2 sink = (l0.d_2) value;
                // Here source must be an n.I, while the default branch needs a Q.d0_2.
                return SpaceScreensKt$MysteryLikeCard$1.drawShimmerBehind(this.flag, (n.I) this.source, sink);
            default:
                b4.a_2 thunk = (b4.a_2) value;
                return ChatScreenKt.chatScreenToggleAction(this.flag, (Q.d0_2) this.source, thunk);
        }
    }
}
