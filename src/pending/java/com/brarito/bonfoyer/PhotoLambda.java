/*
 * Binds callbacks and state to one of three applyGraphicsLayer helpers. The argument is cast to
 * j0.H before the switch, so every variant requires that type. Variant 0 targets the
 * ProfileScreensKt$PhotoAdjustDialog$2$1 helper, 1 the ProfileScreensKt$ZoomablePhoto$2 helper,
 * and any other value the WeddingKt$WeddingPhotoCard$3 helper; all take callbacks, state and then
 * the argument.
 */
package com.brarito.bonfoyer;

// Graphics-layer callback; the variant selects which photo screen applies it.
public final class PhotoLambda implements b4.c_2 {

    public final int variant;
    public final Q.d0_2 state;
    public final Q.Z_2 callbacks;

    public PhotoLambda(Q.Z_2 callbacks, Q.d0_2 state, int variant) {
        this.variant = variant;
        this.callbacks = callbacks;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg) {
        int variant = this.variant;
        j0.H columnScope = (j0.H) arg;
        switch (variant) {
            case 0:
                return ProfileScreensKt$PhotoAdjustDialog$2$1.applyGraphicsLayer(this.callbacks, this.state, columnScope);
            case 1:
                return ProfileScreensKt$ZoomablePhoto$2.applyGraphicsLayer(this.callbacks, this.state, columnScope);
            default:
                return WeddingKt$WeddingPhotoCard$3.applyGraphicsLayer(this.callbacks, this.state, columnScope);
        }
    }
}
