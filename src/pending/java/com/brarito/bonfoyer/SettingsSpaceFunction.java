/*
 * Holds the arguments for one of two calls, picked by which constructor ran, and completes them
 * with a Q.m_2 and an Integer at invoke() time. The Object slots carry a String and a p0.f_2 for
 * variant 0, and two b4.a_2 values for variant 1. The value, count and flags fields are typed and
 * used by both variants.
 */
package com.brarito.bonfoyer;

public final class SettingsSpaceFunction implements b4.e_2 {

    // Chooses which call invoke() makes; the object slots hold different types per variant.
    public final int variant;
    public final Object first;
    public final Object second;
    public final long value;
    public final int count;
    public final int flags;

    /**
     * Sets variant 1. first and second take the two thunks, which reach premiumActiveCard in that
     * order after value and count.
     */
    public SettingsSpaceFunction(long j, int i, b4.a_2 thunk, b4.a_2 thunk2, int i2) {
        this.variant = 1;
        this.value = j;
        this.count = i;
        this.first = thunk;
        this.second = thunk2;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p0.f_2 image;
        switch (this.variant) {
            case 0:
                Q.m_2 composer = (Q.m_2) obj;
                // In both branches, a null Integer throws NullPointerException on unboxing.
                int intValue = ((Integer) obj2).intValue();
                String str = (String) this.first;
                image = (p0.f_2) this.second;
                long j = this.value;
                int i = this.count;
                int i2 = this.flags;
                return SettingsScreensKt.settingsHeader(str, image, j, i, i2, composer, intValue);
            default:
                Q.m_2 composer2 = (Q.m_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                long j2 = this.value;
                int i3 = this.count;
                b4.a_2 thunk = (b4.a_2) this.second;
                int i4 = this.flags;
                return SpaceScreensKt.premiumActiveCard(j2, i3, (b4.a_2) this.first, thunk, i4, composer2, intValue2);
        }
    }

    /**
     * Sets variant 0, whose arguments reach settingsHeader in constructor order.
     */
    public SettingsSpaceFunction(String str, p0.f_2 image, long j, int i, int i2) {
        this.variant = 0;
        this.first = str;
        this.second = image;
        this.value = j;
        this.count = i;
        this.flags = i2;
    }
}
