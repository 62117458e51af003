/*
 * A no-argument action that captures a NativeStore and a List. It calls ProfileScreensKt.K, x or
 * U0 for tags 0, 1 and 2, or SpaceScreensKt.T for any other tag, always with the store first and
 * the list second.
 */
package com.brarito.bonfoyer;

import java.util.List;

public final /* synthetic */ class ProfileListAction implements b4.a_2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ List f$0;
    public final /* synthetic */ NativeStore f$1;

    /**
     * The store arrives first but is stored in f$1, and the list goes to f$0. invoke reads both
     * back into locals before switching.
     */
    public /* synthetic */ ProfileListAction(NativeStore nativeStore, List list, int i) {
        this.$r8$classId = i;
        this.f$1 = nativeStore;
        this.f$0 = list;
    }

    @Override
    public final Object invoke() {
        int i = this.$r8$classId;
        List list = this.f$0;
        NativeStore nativeStore = this.f$1;
        switch (i) {
            case 0:
                return ProfileScreensKt.K(nativeStore, list);
            case 1:
                return ProfileScreensKt.x(nativeStore, list);
            case 2:
                return ProfileScreensKt.U0(nativeStore, list);
            default:
                return SpaceScreensKt.T(nativeStore, list);
        }
    }
}
