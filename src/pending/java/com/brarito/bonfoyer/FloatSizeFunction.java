/*
 * Captures one float and, on a one-argument invoke, forwards it together with that argument to one
 * of ten alpha or offset handlers, with kind choosing which.
 */
package com.brarito.bonfoyer;

import W0.b_2;

public final class FloatSizeFunction implements b4.c_2 {
    // Selects which modifier lambda this forwards to.
    public final int kind;
    public final float value;

    public FloatSizeFunction(float value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch casts the argument to j0.H except kind 3, which casts it to W0.b_2, so
        // passing the wrong type for the kind throws ClassCastException. Kinds 9 and above, or
        // negative ones, reach applyCardInnerAlpha.
        switch (this.kind) {
            case 0:
                return CoachKt$CoachOverlay$1.applyOverlayAlpha(this.value, (j0.H) obj);
            case 1:
                return HomeScreenKt$DiscoverMoreProfilesCard$2$1$1.invoke$lambda$1$lambda$0(this.value, (j0.H) obj);
            case 2:
                return ChatScreenKt.applyChatAlpha(this.value, (j0.H) obj);
            case 3:
                return DiscoverScreensKt.swipeIndicatorOffset$lambda$9$lambda$4(this.value, (b_2) obj);
            case 4:
                return DiscoverScreensKt.swipeIndicatorAlpha$lambda$9$lambda$8(this.value, (j0.H) obj);
            case 5:
                return UiKt.applyRowAlpha(this.value, (j0.H) obj);
            case 6:
                return UiKt.applyLineAlpha(this.value, (j0.H) obj);
            case 7:
                return UiKt.applyCardOuterAlpha(this.value, (j0.H) obj);
            case 8:
                return UiKt.applyCardAlpha(this.value, (j0.H) obj);
            default:
                return UiKt.applyCardInnerAlpha(this.value, (j0.H) obj);
        }
    }
}
