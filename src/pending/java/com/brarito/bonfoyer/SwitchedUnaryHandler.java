/*
 * Adapts eight one-argument callbacks to the single b4.c_2 shape. The captured object is fixed at
 * construction, cast back to the type each branch needs, and passed along with the runtime
 * argument. The kind code picks the branch, so captured and the argument type must match the kind
 * the caller chose, or the casts fail.
 */
package com.brarito.bonfoyer;

import android.content.Context;

import com.brarito.bonfoyer.data.MainPage;

public final class SwitchedUnaryHandler implements b4.c_2 {
    public final int kind;

    public final Object captured;

    public SwitchedUnaryHandler(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public Object invoke(Object o) {
        switch (kind) {
            case 0: {
                // Unboxing means a null argument throws NullPointerException and a non-Boolean one
                // throws ClassCastException before the setter runs; case 4 behaves the same way.
                boolean value = (boolean) (Boolean) o;
                return AccountSectionKt$AccountSettingsScreen$3$4.setAppLockEnabled((Context) captured, value);
            }
            case 1:
                return BonFoyerAppKt.pageContentAction((x.d_2) captured, (MainPage) o);
            case 2:
                return DiscoverScreensKt.socialDisposableEffect((ServerSocial) captured, (Q.H) o);
            case 3:
                return DiscoverScreensKt.graphicsLayerBlock((DiscoverChromeState) captured, (j0.H) o);
            case 4: {
                boolean value = (boolean) (Boolean) o;
                return MainActivity.onEnabledChangedUi((MainActivity) captured, value);
            }
            case 5:
                return ProfileScreensKt.heartLoaderGraphics((n.I) captured, (j0.H) o);
            case 6:
                return ProfileScreensKt.reportProfileDirtyState((ProfileDirtyState) captured, (Q.H) o);
            default:
                return ServerSocial.setLikeErrorHandler((k4.q_2) captured, (Throwable) o);
        }
    }
}
