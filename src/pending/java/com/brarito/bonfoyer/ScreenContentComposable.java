/*
 * Records the arguments for one of three composable calls and replays them on a two-argument
 * invoke, with each constructor fixing kind. The Object fields are reused across kinds with
 * different meanings; for example, target is a Throwable for kind 0 but a c0.q_2 otherwise, and
 * invoke casts them back per kind. The changed and defaults values are forwarded unchanged after
 * the recorded values.
 */
package com.brarito.bonfoyer;

import java.util.List;

public final class ScreenContentComposable implements b4.e_2 {
    // Set by the constructor used; selects the composable.
    public final int kind;
    public final Object source;
    public final String text;
    public final Object target;
    public final Object options;
    public final Object handler;
    public final Object extra;
    public final int changed;
    public final int defaults;

    /**
     * Kind 2 targets MotionKt.invokeAsyncImage, whose arguments follow the same order as this
     * constructor.
     */
    public ScreenContentComposable(Object source, String text, c0.q_2 target, z0.j_2 options, c0.d_2 handler, j0.w_2 extra, int changed, int defaults) {
        this.kind = 2;
        this.source = source;
        this.text = text;
        this.target = target;
        this.options = options;
        this.handler = handler;
        this.extra = extra;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Q.m_2 composer = (Q.m_2) obj;
                int intValue = (Integer) obj2;
                // For kind 0 the stored text moves to third place, after source and target.
                return AdminScreensKt.loadableList((List) this.source, (Throwable) this.target, this.text, (b4.e_2) this.options, (b4.a_2) this.handler, (b4.g_2) this.extra, this.changed, this.defaults, composer,
                        intValue);
            case 1:
                Q.m_2 composer2 = (Q.m_2) obj;
                int intValue2 = (Integer) obj2;
                // Kind 1 passes text first, then source as the b4.c_2, and reads extra back as a
                // String.
                return DiscoverScreensKt.compactSearchField(this.text, (b4.c_2) this.source, (b4.a_2) this.handler, (c0.q_2) this.target, (h0.o_2) this.options, (String) this.extra, this.changed, this.defaults, composer2,
                        intValue2);
            default:
                Q.m_2 composer3 = (Q.m_2) obj;
                int intValue3 = (Integer) obj2;
                return MotionKt.invokeAsyncImage(this.source, this.text, (c0.q_2) this.target, (z0.j_2) this.options, (c0.d_2) this.handler, (j0.w_2) this.extra, this.changed, this.defaults, composer3, intValue3);
        }
    }

    /**
     * For kind 1, source holds a b4.c_2 and extra holds a String.
     */
    public ScreenContentComposable(String text, b4.c_2 source, b4.a_2 handler, c0.q_2 target, h0.o_2 options, String extra, int changed, int defaults) {
        this.kind = 1;
        this.text = text;
        this.source = source;
        this.handler = handler;
        this.target = target;
        this.options = options;
        this.extra = extra;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * For kind 0, the Throwable goes into target and the list goes into source.
     */
    public ScreenContentComposable(List source, Throwable target, String text, b4.e_2 options, b4.a_2 handler, b4.g_2 extra, int changed, int defaults) {
        this.kind = 0;
        this.source = source;
        this.target = target;
        this.text = text;
        this.options = options;
        this.handler = handler;
        this.extra = extra;
        this.changed = changed;
        this.defaults = defaults;
    }
}
