/*
 * Receives two Float values when invoked and forwards them, after the chrome state and the two
 * anchors fixed at construction, to one of two Discover helpers chosen by caseIndex.
 */
package com.brarito.bonfoyer;

public final class DiscoverChromeDragLambda implements H3.e_2 {
    public final int caseIndex;
    public final DiscoverChromeState chromeState;
    public final float anchorX;
    public final float anchorY;

    /**
     * caseIndex is taken as given: 0 selects animateLower, and any other value, negatives
     * included, selects applyProgress.
     */
    public DiscoverChromeDragLambda(DiscoverChromeState chromeState, float anchorX, float anchorY, int caseIndex) {
        this.caseIndex = caseIndex;
        this.chromeState = chromeState;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    /**
     * Both arguments must be Float; another type throws ClassCastException and null throws
     * NullPointerException on unboxing before any helper runs.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        final int i = this.caseIndex;
        float firstValue = ((Float) obj).floatValue();
        float secondValue = ((Float) obj2).floatValue();
        switch (i) {
            case 0: {
                float ax = this.anchorX;
                float ay = this.anchorY;
                return DiscoverScreensKt$CompatibilityScreen$4$1$2.animateLower(chromeState, ax, ay, firstValue, secondValue);
            }
            default: {
                float ax = this.anchorX;
                float ay = this.anchorY;
                return DiscoverScreensKt$DiscoverScreen$27$6$1$1$1$1$1.applyProgress(chromeState, ax, ay, firstValue, secondValue);
            }
        }
    }
}
