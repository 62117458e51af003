/*
 * Stores the arguments of one of three row or screen calls and makes that call when invoke(Object,
 * Object) runs, appending the arguments cast to Q.m_2 and Integer. Each constructor fixes
 * $r8$classId to 0, 1 or 2, so the caller chooses the branch by choosing a constructor. $provider,
 * $value$delegate and list hold different types per branch. $editable, $value and index keep the
 * same type in all three branches and reach each call in the same relative order.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Profile;

public final class DispatchBiFunction2 implements b4.e_2 {
    public final int $r8$classId;
    public final boolean $editable;
    /**
     * Holds a p0.f_2 for id 0, a Profile for id 1 and a b4.a_2 for id 2.
     */
    public final Object $provider;
    public final b4.c_2 $value;
    public final Object $value$delegate;
    public final int index;
    public final Object list;

    public DispatchBiFunction2(p0.f_2 androidImage, String str, String str2, boolean z, b4.c_2 transform, int i) {
        this.$r8$classId = 0;
        this.$provider = androidImage;
        this.$value$delegate = str;
        this.list = str2;
        this.$editable = z;
        this.$value = transform;
        this.index = i;
    }

    public DispatchBiFunction2(Profile profile, boolean z, b4.c_2 transform, b4.a_2 thunk, b4.a_2 thunk2, int i) {
        this.$r8$classId = 1;
        this.$provider = profile;
        this.$editable = z;
        this.$value = transform;
        this.$value$delegate = thunk;
        this.list = thunk2;
        this.index = i;
    }

    public DispatchBiFunction2(String str, boolean z, b4.c_2 transform, b4.a_2 thunk, b4.a_2 thunk2, int i) {
        this.$r8$classId = 2;
        // Id 2 uses the slots differently from id 1: the String goes to $value$delegate and the
        // first thunk to $provider. invoke reverses this, so welcomeIntroScreen gets the String,
        // the boolean and the b4.c_2, then both thunks.
        this.$value$delegate = str;
        this.$editable = z;
        this.$value = transform;
        this.$provider = thunk;
        this.list = thunk2;
        this.index = i;
    }

    @Override // b4.e_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Q.m_2 composer = (Q.m_2) obj;
                int intValue = (Integer) obj2;
                return DiscoverScreensKt.drawFilterToggleRow((p0.f_2) this.$provider, (String) this.$value$delegate, (String) this.list, this.$editable, this.$value, this.index, composer, intValue);
            case 1:
                Q.m_2 composer2 = (Q.m_2) obj;
                int intValue2 = (Integer) obj2;
                return SpaceScreensKt.showHiddenProfileRow((Profile) this.$provider, this.$editable, this.$value, (b4.a_2) this.$value$delegate, (b4.a_2) this.list, this.index, composer2, intValue2);
            default:
                Q.m_2 composer3 = (Q.m_2) obj;
                int intValue3 = (Integer) obj2;
                return WelcomeScreenKt.welcomeIntroScreen((String) this.$value$delegate, this.$editable, this.$value, (b4.a_2) this.$provider, (b4.a_2) this.list, this.index, composer3, intValue3);
        }
    }
}
