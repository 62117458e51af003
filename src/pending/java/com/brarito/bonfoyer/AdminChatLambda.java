/*
 * Holds two untyped slots, a float ratio and two ints for two unrelated render callbacks, choosing
 * one by kind and casting the slots to the types that callback needs.
 */
package com.brarito.bonfoyer;

import functions.BiTransform;
import functions.TriTransform;
import runtime.RenderContext;

public final class AdminChatLambda implements BiTransform {
    public final int kind;

    /**
     * Typed Object because kind 0 stores a ServerAdmin here and a String in text, while other
     * kinds store a TriTransform here and a BiTransform in text. A mismatch throws
     * ClassCastException only when invoke runs, not at construction.
     */
    public final Object server;

    public final Object text;

    public final float ratio;

    public final int width;

    public final int height;

    public AdminChatLambda(Object server, Object text, float ratio, int width, int height, int kind) {
        this.kind = kind;
        this.server = server;
        this.text = text;
        this.ratio = ratio;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (kind) {
            case 0:
                return AdminScreensKt.memberAvatar((ServerAdmin) server,
                        (String) text,
                        ratio,
                        width,
                        height, (RenderContext) object, ((Integer) object2).intValue());
            default:
                return ChatScreenKt.inlineMetaLayout((TriTransform) server,
                        (BiTransform) text,
                        ratio,
                        width,
                        height,
                        (RenderContext) object, ((Integer) object2).intValue());
        }
    }
}
