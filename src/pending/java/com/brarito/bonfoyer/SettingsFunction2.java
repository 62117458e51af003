/*
 * Binds a NativeStore, a callback and an index and, when invoked with a Q.m_2 and an Integer,
 * passes all five to one of four screen methods chosen by variant.
 */
package com.brarito.bonfoyer;

public final class SettingsFunction2 implements b4.e_2 {

    // Chooses which call invoke() makes.
    public final int variant;
    public final NativeStore nativeStore;
    public final b4.c_2 callback;
    public final int index;

    /**
     * The variant is the last argument and the index the third. Both are ints, so swapping them
     * still compiles but selects a different screen.
     */
    public SettingsFunction2(NativeStore nativeStore, b4.c_2 transform, int i, int i2) {
        this.variant = i2;
        this.nativeStore = nativeStore;
        this.callback = transform;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Q.m_2 composer = (Q.m_2) obj;
        int intValue = ((Integer) obj2).intValue();
        NativeStore nativeStore = this.nativeStore;
        b4.c_2 transform = this.callback;
        int i2 = this.index;
        switch (i) {
            case 0:
                return SettingsScreensKt.safetyScreen(nativeStore, transform, i2, composer, intValue);
            case 1:
                return SpaceScreensKt.hiddenProfilesScreen(nativeStore, transform, i2, composer, intValue);
            case 2:
                return SpaceScreensKt.showHiddenProfiles(nativeStore, transform, i2, composer, intValue);
            // Variant 3 and every value not listed reach showFamilyOpinions.
            default:
                return SpaceScreensKt.showFamilyOpinions(nativeStore, transform, i2, composer, intValue);
        }
    }
}
