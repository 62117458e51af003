/*
 * Lets one Transform object stand in for three different one-argument callbacks. It keeps a long
 * key and a selector, and invoke casts its argument to ResultSink and passes it, with the key, to
 * the callback that kind picks.
 */
package com.brarito.bonfoyer;

import drawing.ResultSink;
import functions.Transform;

public final class ScreenLongArgLambda implements Transform {
    public final int kind;

    public final long key;

    public ScreenLongArgLambda(long key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final Object invoke(Object object) {
        switch (kind) {
            case 0:
                return MemberFeedbackKt$MemberFeedbackSheet$2.drawDashedBorder(key, (ResultSink) object);
            case 1:
                return AiAdvisorScreenKt.drawAdvisorLayer(key, (ResultSink) object);
            // Every kind other than 0 or 1, including negative values, ends up here.
            default:
                return ProfileScreensKt.photoGridSlotAction(key, (ResultSink) object);
        }

    }
}
