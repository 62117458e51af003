/*
 * Zero-argument callback that passes a captured NativeStore and two Q.d0_2 values, in store,
 * first, second order, to openFirstIncompleteSection when caseIndex is 0 and to logoutAndReset for
 * any other value.
 */
package com.brarito.bonfoyer;

public final class ScreenThunk implements b4.a_2 {
    public final int caseIndex;
    public final Q.d0_2 first;
    public final NativeStore store;
    public final Q.d0_2 second;

    public ScreenThunk(NativeStore store, Q.d0_2 first, Q.d0_2 second, int caseIndex) {
        this.caseIndex = caseIndex;
        this.store = store;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            default: {
                Q.d0_2 mutableState = this.second;
                return BonFoyerAppKt$BonFoyerAppContent$48$1$1$6$1$1$5$1$1.logoutAndReset(this.store, this.first, mutableState);
            }
            // Case 0 leaves the switch to reach the final return.
            case 0: 
        }
        Q.d0_2 mutableState = this.second;
        return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.openFirstIncompleteSection(this.store, this.first, mutableState);
    }
}
