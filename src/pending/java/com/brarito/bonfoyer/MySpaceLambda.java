/*
 * Captures a NativeStore, two Strings, a callback and a Q.b0_2, then on invoke() passes all five
 * unchanged to saveSpaceText when caseIndex is 0 or to confirmSpaceText for any other value.
 */
package com.brarito.bonfoyer;

public final class MySpaceLambda implements H3.a_2 {
    public final int caseIndex;
    public final NativeStore nativeStore;
    public final String firstText;
    public final String secondText;
    public final H3.c_2 callback;
    public final Q.b0_2 stateHolder;

    /**
     * Both helpers take the Strings as firstText then secondText; because the two have the same
     * type, passing them swapped here compiles and reaches the helper swapped.
     */
    public MySpaceLambda(NativeStore nativeStore, String firstText, String secondText, H3.c_2 callback,
            Q.b0_2 stateHolder, int caseIndex) {
        this.caseIndex = caseIndex;
        this.nativeStore = nativeStore;
        this.firstText = firstText;
        this.secondText = secondText;
        this.callback = callback;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        final int i = this.caseIndex;
        switch (i) {
            case 0: {
                String first = this.firstText;
                String second = this.secondText;
                return SpaceScreensKt$MySpaceScreen$2$3.saveSpaceText(nativeStore, first, second, callback, stateHolder);
            }
            default: {
                String first = this.firstText;
                String second = this.secondText;
                return SpaceScreensKt$MySpaceScreen$4.confirmSpaceText(nativeStore, first, second, callback, stateHolder);
            }
        }
    }
}
