/*
 * Captures an index and a state object and, on a no-argument invoke, passes the index to one of
 * ten selection handlers. These cover admin release days, exclusive proposal and renewal
 * durations, match sheet picks, match tabs, photo slots and the photo grid. The first constructor
 * stores a Q.a0_2 for selectors 0 to 8; the second stores a b4.c_2 and fixes selector 9.
 */
package com.brarito.bonfoyer;

public final class IndexedReleaseSupplier implements b4.a_2 {
    public final int selector;
    public final int index;
    /**
     * Typed Object because it holds either a Q.a0_2 or a b4.c_2, depending on the constructor.
     * Each branch casts it back.
     */
    public final Object state;

    /**
     * Must be given a selector from 0 to 8. Any other value reaches the default branch, whose cast
     * to b4.c_2 fails on a Q.a0_2.
     */
    public IndexedReleaseSupplier(int index, Q.a0_2 state, int selector) {
        this.selector = selector;
        this.index = index;
        this.state = state;
    }

    public IndexedReleaseSupplier(b4.c_2 state, int index) {
        this.selector = 9;
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return AdminScreensKt$AdminReleases$2$1.onDaysSelected(this.index, (Q.a0_2) this.state);
            case 1:
                return ExclusivePeriodKt$ExclusiveProposalSheet$1.selectDurationChoice(this.index, (Q.a0_2) this.state);
            case 2:
                return ExclusivePeriodKt$ExclusiveProposalSheet$1.selectDurationOption(this.index, (Q.a0_2) this.state);
            case 3:
                return ExclusivePeriodKt$ExclusiveRenewalSheet$1.selectMonthChip(this.index, (Q.a0_2) this.state);
            case 4:
                return ExclusivePeriodKt$ExclusiveRenewalSheet$1.selectMonthOption(this.index, (Q.a0_2) this.state);
            case 5:
                return MatchesKt$MatchSheet$2.pickWord(this.index, (Q.a0_2) this.state);
            case 6:
                return MatchesKt$MatchSheet$2$1$4$2.setPickedIndex(this.index, (Q.a0_2) this.state);
            case 7:
                return MatchesKt$MatchesScreen$4$1$1.selectTab(this.index, (Q.a0_2) this.state);
            case 8:
                return ProfileScreensKt$PhotosProfileScreen$4$3$2$3.selectPhotoSlot(this.index, (Q.a0_2) this.state);
            default:
                // The argument order here is state then index, the reverse of the other branches.
                return ProfileScreensKt.photoGridSlotCallback((b4.c_2) this.state, this.index);
        }
    }
}
