/*
 * Defers one of two calls on the same three values until invoke() runs: $r8$classId 0 calls
 * notifyMainChangedAndReset, and any other id calls notifyRemovedAndReset, each receiving the
 * stored b4.c_2, String and Q.a0_2 in that order.
 */
package com.brarito.bonfoyer;

public final class DispatchThunk implements b4.a_2 {
    public final String $flow;
    public final int $r8$classId;
    public final b4.c_2 $publicProfileRepository;
    public final Q.a0_2 $reason$delegate;

    public DispatchThunk(b4.c_2 transform, String str, Q.a0_2 state, int i) {
        this.$r8$classId = i;
        this.$publicProfileRepository = transform;
        this.$flow = str;
        this.$reason$delegate = state;
    }

    @Override // b4.a_2
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return ProfileScreensKt$PhotosProfileScreen$4$3$2$3.notifyMainChangedAndReset(this.$publicProfileRepository, this.$flow, this.$reason$delegate);
            // Every id other than 0, negative ones included, falls through to this branch.
            default:
                return ProfileScreensKt$PhotosProfileScreen$4$3$2$3.notifyRemovedAndReset(this.$publicProfileRepository, this.$flow, this.$reason$delegate);
        }
    }
}
