/*
 * A no-argument action that captures a NativeStore and a Q.d0_2. It passes both, store first, to
 * one of five targets chosen by tag, and returns that target's result.
 */
package com.brarito.bonfoyer;

public final /* synthetic */ class StoreStateAction implements b4.a_2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Q.d0_2 f$0;
    public final /* synthetic */ NativeStore f$1;

    /**
     * The store is kept in f$1 and the state in f$0, the reverse of the parameter order. invoke
     * still passes the store first.
     */
    public /* synthetic */ StoreStateAction(NativeStore nativeStore, Q.d0_2 mutableState, int i) {
        this.$r8$classId = i;
        this.f$1 = nativeStore;
        this.f$0 = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.$r8$classId;
        Q.d0_2 mutableState = this.f$0;
        NativeStore nativeStore = this.f$1;
        switch (i) {
            case 0:
                return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.d(nativeStore, mutableState);
            case 1:
                return ExclusivePeriodKt$ExclusivePeriodScreen$4.a(nativeStore, mutableState);
            case 2:
                return SettingsScreensKt$SafetyScreen$16.a(nativeStore, mutableState);
            case 3:
                return BonFoyerAppKt.n0(nativeStore, mutableState);
            // Tag 4 and every value outside 0 to 3 call BonFoyerAppKt.s.
            default:
                return BonFoyerAppKt.s(nativeStore, mutableState);
        }
    }
}
