/*
 * Binds a callback and two Q.d0_2 values and, on invoke(), forwards them in that order to one of
 * three static methods chosen by variant.
 */
package com.brarito.bonfoyer;

public final class ReportDialogThunk implements b4.a_2 {

    // Chooses which call invoke() makes.
    public final int variant;
    public final b4.c_2 callback;
    public final Q.d0_2 firstState;
    public final Q.d0_2 secondState;

    /**
     * The variant comes last. Variants 0 and 1 are explicit, and any other value reaches
     * myProfileScreenAction. Both states have the same type, so swapping them here would compile
     * but hand each target the wrong one.
     */
    public ReportDialogThunk(b4.c_2 transform, Q.d0_2 mutableState, Q.d0_2 mutableState2, int i) {
        this.variant = i;
        this.callback = transform;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Q.d0_2 mutableState = this.secondState;
                return ChatScreenKt$ReportReasonDialog$1.submitReportReason(this.callback, this.firstState, mutableState);
            case 1:
                Q.d0_2 mutableState2 = this.secondState;
                return ProfileScreensKt$CityPickerField$1$1$4.createClearCityAction(this.callback, this.firstState, mutableState2);
            default:
                Q.d0_2 mutableState3 = this.secondState;
                return ProfileScreensKt.myProfileScreenAction(this.callback, this.firstState, mutableState3);
        }
    }
}
