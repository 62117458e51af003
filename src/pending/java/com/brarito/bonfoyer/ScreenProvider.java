/*
 * Turns a fixed index into a call to one of twelve parameterless functions from SpaceScreensKt and
 * WelcomeScreenKt, returning that function's result. The index is set once at construction and
 * never changes, so an instance always calls the same function.
 */
package com.brarito.bonfoyer;

// No-argument provider; the variant selects which screen function is called.
public final class ScreenProvider implements b4.a_2 {

    public final int variant;

    public ScreenProvider(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return SpaceScreensKt.createPaymentsFlag();
            case 1:
                return SpaceScreensKt.paymentsState();
            case 2:
                return SpaceScreensKt.createPaymentsState();
            case 3:
                return SpaceScreensKt.mySpaceState();
            case 4:
                return SpaceScreensKt.moreScreen();
            case 5:
                return SpaceScreensKt.mySpaceScreenDefaults();
            case 6:
                return SpaceScreensKt.mySpaceScreen();
            case 7:
                return SpaceScreensKt.onMoreAction();
            case 8:
                return SpaceScreensKt.closeProfileGrid();
            case 9:
                return WelcomeScreenKt.nullableStringState();
            case 10:
                return WelcomeScreenKt.mutableStageState();
            // Every value outside 0 to 10, including negatives, reaches mutableBooleanState.
            default:
                return WelcomeScreenKt.mutableBooleanState();
        }
    }
}
