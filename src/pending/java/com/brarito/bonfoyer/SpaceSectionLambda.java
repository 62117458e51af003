/*
 * Takes a String when invoked and passes it, after the stored NativeStore and inner function, to
 * one of four Space screen handlers picked by caseIndex.
 */
package com.brarito.bonfoyer;

public final class SpaceSectionLambda implements H3.c_2 {
    public final int caseIndex;
    public final NativeStore nativeStore;
    public final H3.c_2 inner;

    public SpaceSectionLambda(NativeStore nativeStore, H3.c_2 inner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.nativeStore = nativeStore;
        this.inner = inner;
    }

    /**
     * Case 0 goes to onMoreOptionSelected, 1 to onSpaceValueChanged, 2 to onSpaceTextSubmitted,
     * and any other caseIndex to onSpaceChoiceSelected; an argument that is not a String fails the
     * cast.
     */
    @Override
    public final Object invoke(Object obj) {
        final int i = this.caseIndex;
        String str = (String) obj;
        switch (i) {
            case 0: {
                return SpaceScreensKt$MoreScreen$23.onMoreOptionSelected(nativeStore, inner, str);
            }
            case 1: {
                return SpaceScreensKt.onSpaceValueChanged(nativeStore, inner, str);
            }
            case 2: {
                return SpaceScreensKt.onSpaceTextSubmitted(nativeStore, inner, str);
            }
            default: {
                return SpaceScreensKt.onSpaceChoiceSelected(nativeStore, inner, str);
            }
        }
    }
}
