/*
 * Zero-argument callback that hands its captured b4.c_2 and Q.a0_2, always as action then item, to
 * ExclusivePeriodKt$ExclusiveProposalSheet$1.submitSelectedMonths when caseIndex is 0 and to
 * ExclusivePeriodKt$ExclusiveRenewalSheet$1.submitSelectedMonths for any other value.
 */
package com.brarito.bonfoyer;

public final class SheetThunk implements b4.a_2 {
    public final int caseIndex;
    public final Q.a0_2 item;
    public final b4.c_2 action;

    public SheetThunk(b4.c_2 action, Q.a0_2 item, int caseIndex) {
        this.caseIndex = caseIndex;
        this.action = action;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            default: {
                return ExclusivePeriodKt$ExclusiveRenewalSheet$1.submitSelectedMonths(this.action, this.item);
            }
            case 0: 
        }
        return ExclusivePeriodKt$ExclusiveProposalSheet$1.submitSelectedMonths(this.action, this.item);
    }
}
