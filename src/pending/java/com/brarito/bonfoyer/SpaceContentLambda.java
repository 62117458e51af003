/*
 * Holds the ten captured values of one of five screen-content callbacks in a single two-argument
 * object and picks the target by kind when the render call arrives. Kinds 0 to 3 share one
 * argument list and pass it unchanged to four visitors-screen functions, adding the render context
 * and the Integer from invoke. The wedding constructor fixes kind at 4 and puts strings into the
 * same slots, which is why store, transformA and transformB are typed Object and are cast back at
 * each call.
 */
package com.brarito.bonfoyer;

import functions.Thunk;
import functions.Transform;
import runtime.RenderContext;

import java.util.List;

public final class SpaceContentLambda implements BiTransformHolder.Type {
    /**
     * Picks the target in invoke: 0 to 3 are the visitors functions, and every other value, which
     * the wedding constructor sets to 4, takes the default branch.
     */
    public final int kind;

    public final Object store;

    public final List items;

    /**
     * Holds a Transform for kinds 0 to 3 and a String for the wedding variant; transformB follows
     * the same rule.
     */
    public final Object transformA;

    public final Object transformB;

    public final Thunk thunkA;

    public final Thunk thunkB;

    public final String text;

    public final Thunk thunkC;

    public final int countA;

    public final int countB;

    /**
     * Must be given a kind from 0 to 3. Any other value reaches the default branch, whose String
     * casts throw ClassCastException on a non-null NativeStore or Transform.
     */
    public SpaceContentLambda(NativeStore store, List items, Transform transformA, Transform transformB, Thunk thunkA, Thunk thunkB, String text, Thunk thunkC, int countA, int countB, int kind) {
        this.kind = kind;
        this.store = store;
        this.items = items;
        this.transformA = transformA;
        this.transformB = transformB;
        this.thunkA = thunkA;
        this.thunkB = thunkB;
        this.text = text;
        this.thunkC = thunkC;
        this.countA = countA;
        this.countB = countB;
    }

    /**
     * object must be the RenderContext and object2 a non-null Integer; a null object2 throws
     * NullPointerException on unboxing before any target runs.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        switch (kind) {
            case 0:
                return SpaceScreensKt.showVisitorsScreenWith((NativeStore) store,
                        items,
                        (Transform) transformA,
                        (Transform) transformB,
                        thunkA,
                        thunkB,
                        text,
                        thunkC,
                        countA,
                        countB, (RenderContext) object, ((Integer) object2).intValue());
            case 1:
                return SpaceScreensKt.showVisitorsScreen((NativeStore) store,
                        items,
                        (Transform) transformA,
                        (Transform) transformB,
                        thunkA,
                        thunkB,
                        text,
                        thunkC,
                        countA,
                        countB, (RenderContext) object, ((Integer) object2).intValue());
            case 2:
                return SpaceScreensKt.reshowVisitors((NativeStore) store,
                        items,
                        (Transform) transformA,
                        (Transform) transformB,
                        thunkA,
                        thunkB,
                        text,
                        thunkC,
                        countA,
                        countB, (RenderContext) object, ((Integer) object2).intValue());
            case 3:
                return SpaceScreensKt.visitorsScreen((NativeStore) store,
                        items,
                        (Transform) transformA,
                        (Transform) transformB,
                        thunkA,
                        thunkB,
                        text,
                        thunkC,
                        countA,
                        countB, (RenderContext) object, ((Integer) object2).intValue());
            default:
                // The argument order here differs from the field order: text comes first, then
                // items, store, transformA and thunkA, which matches the wedding constructor's
                // parameter order.
                return WeddingKt.weddingContent(text, (List) items, (String) store, (String) transformA, thunkA, (String) transformB, thunkB, thunkC, countA, countB, (RenderContext) object, ((Integer) object2).intValue());
        }
    }

    // Wedding variant: the string values share the generic slots and dispatch to the default branch.
    public SpaceContentLambda(String text, List items, String store, String transformA, Thunk thunkA, String transformB, Thunk thunkB, Thunk thunkC, int countA, int countB) {
        this.kind = 4;
        this.text = text;
        this.items = items;
        this.store = store;
        this.transformA = transformA;
        this.thunkA = thunkA;
        this.transformB = transformB;
        this.thunkB = thunkB;
        this.thunkC = thunkC;
        this.countA = countA;
        this.countB = countB;
    }
}
