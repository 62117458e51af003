/*
 * Binds an index and, when invoked with a Q.m_2 and an Integer, passes all three to one of nine
 * static methods chosen by variant. Every target receives the same index, so only the variant
 * decides which code runs.
 */
package com.brarito.bonfoyer;

public final class AppLockFunction2 implements b4.e_2 {

    // Chooses which call invoke() makes.
    public final int variant;
    public final int index;

    /**
     * The first argument is the index and the second is the variant, the reverse of field order.
     * Swapping them at a call site still compiles but silently picks another target.
     */
    public AppLockFunction2(int i, int i2) {
        this.variant = i2;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Q.m_2 composer = (Q.m_2) obj;
        // Unboxing means a null second argument throws NullPointerException.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return AppLockKt.lockWindowRecompose(this.index, composer, intValue);
            case 1:
                return AppLockKt.lockScreenRecompose(this.index, composer, intValue);
            case 2:
                return CelebrateKt.updateSuccessCelebrationHost(this.index, composer, intValue);
            case 3:
                return DiscoverScreensKt.discoverScrollHint(this.index, composer, intValue);
            case 4:
                return ProFormKt.proRowDividerRecompose(this.index, composer, intValue);
            case 5:
                return ProfileScreensKt.heartLoader(this.index, composer, intValue);
            case 6:
                return SpaceScreensKt.showPremiumBadge(this.index, composer, intValue);
            case 7:
                return UpdateScreensKt.invokeMandatoryUpdateScreen(this.index, composer, intValue);
            default:
                return UpdateScreensKt.invokeAboutUpdateCard(this.index, composer, intValue);
        }
    }
}
