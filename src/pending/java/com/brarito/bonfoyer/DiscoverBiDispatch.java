/*
 * Stores a String, a boolean and an int, and on invoke(Object, Object) hands them, with the
 * arguments cast to Q.m_2 and Integer, to premiumFilterTitle or profileStepError. The constructor
 * decides the branch: (String, boolean, int) sets id 0 and (boolean, String, int) sets id 1.
 */
package com.brarito.bonfoyer;

public final class DiscoverBiDispatch implements b4.e_2 {
    public final int $r8$classId;
    public final String $label;
    public final boolean $locked;
    public final int index;

    public DiscoverBiDispatch(String str, boolean z, int i) {
        this.$r8$classId = 0;
        this.$label = str;
        this.$locked = z;
        this.index = i;
    }

    @Override // b4.e_2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Q.m_2 composer = (Q.m_2) obj;
        // Both casts run before the switch, so a wrong argument type fails the same way whichever
        // branch is set.
        int intValue = (Integer) obj2;
        switch (i) {
            case 0:
                return DiscoverScreensKt.premiumFilterTitle(this.$label, this.$locked, this.index, composer, intValue);
            default:
                return ProfileScreensKt.profileStepError(this.$label, this.$locked, this.index, composer, intValue);
        }
    }

    public DiscoverBiDispatch(boolean z, String str, int i) {
        this.$r8$classId = 1;
        this.$locked = z;
        this.$label = str;
        this.index = i;
    }
}
