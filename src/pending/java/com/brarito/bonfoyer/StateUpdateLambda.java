/*
 * Wraps one state value and a kind. When invoked with one argument, it casts that argument to the
 * type the chosen handler expects, passes the state and the argument along, and returns the
 * handler's result.
 */
package com.brarito.bonfoyer;

// Applies one of several updates to a captured state, chosen by kind.
public final class StateUpdateLambda implements b4.c_2 {
    public final int kind;
    public final Q.Z_2 state;

    public StateUpdateLambda(Q.Z_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object v) {
        // Kinds 2 and 5 take the same argument type, and any kind other than 0 to 4 runs
        // onSizeChange.
        switch (this.kind) {
            case 0:
                return ProfileScreensKt$FullScreenPhotoViewer$3.addDragOffset(this.state, (Float) v);
            case 1:
                return ProfileScreensKt$FullScreenPhotoViewer$3.applyTransform(this.state, (j0.H) v);
            case 2:
                return ProfileScreensKt$PhotoAdjustDialog$2$1.updateCropSize(this.state, (W0.j_2) v);
            case 3:
                return ChatScreenKt.inlineMetaLayout(this.state, (K0.H) v);
            case 4:
                return DiscoverScreensKt.onPointerInput(this.state, (z0.p_2) v);
            default:
                return DiscoverScreensKt.onSizeChange(this.state, (W0.j_2) v);
        }
    }
}
