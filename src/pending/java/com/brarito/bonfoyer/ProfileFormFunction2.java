/*
 * Packs the arguments for one of three calls, chosen by which constructor ran, and completes them
 * with a Q.m_2 and an Integer when invoke() runs. Variant 0 targets
 * ProfileScreensKt.profileImageContent, 1 targets SpaceScreensKt.showPlanOption and 2 targets
 * SpaceScreensKt.showDailyRevealCard. The Object slots change type per variant, so each branch
 * must cast them exactly as its constructor stored them. The text, flag, flags and defaults fields
 * are typed and used by all three.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Profile;

public final class ProfileFormFunction2 implements b4.e_2 {

    // Chooses which call invoke() makes; the object slots hold different types per variant.
    public final int variant;
    public final Object subject;
    public final boolean flag;
    public final Object first;
    public final Object second;
    public final Object third;
    public final String text;
    public final int flags;
    public final int defaults;

    /**
     * Sets variant 1. The first String goes to text and the next three go to subject, first and
     * second, then the thunk goes to third. invoke() reads them back in this order to rebuild the
     * original argument list.
     */
    public ProfileFormFunction2(String str, String str2, String str3, boolean z, String str4, b4.a_2 thunk, int i, int i2) {
        this.variant = 1;
        this.text = str;
        this.subject = str2;
        this.first = str3;
        this.flag = z;
        this.second = str4;
        this.third = thunk;
        this.flags = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Q.m_2 composer = (Q.m_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // subject is passed on uncast, because the variant 0 constructor accepts any type
                // there.
                Object obj3 = this.subject;
                String str = this.text;
                c0.q_2 modifier = (c0.q_2) this.first;
                z0.j_2 contentScale = (z0.j_2) this.second;
                c0.d_2 alignment = (c0.d_2) this.third;
                boolean z = this.flag;
                int i = this.flags;
                int i2 = this.defaults;
                return ProfileScreensKt.profileImageContent(obj3, str, modifier, contentScale, alignment, z, i, i2, composer, intValue);
            case 1:
                Q.m_2 composer2 = (Q.m_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                String str2 = this.text;
                String str3 = (String) this.subject;
                String str4 = (String) this.first;
                boolean z2 = this.flag;
                String str5 = (String) this.second;
                b4.a_2 thunk = (b4.a_2) this.third;
                int i3 = this.flags;
                int i4 = this.defaults;
                return SpaceScreensKt.showPlanOption(str2, str3, str4, z2, str5, thunk, i3, i4, composer2, intValue2);
            default:
                Q.m_2 composer3 = (Q.m_2) obj;
                // In every branch, unboxing the second argument throws NullPointerException if it
                // is null.
                int intValue3 = ((Integer) obj2).intValue();
                Profile profile = (Profile) this.subject;
                boolean z3 = this.flag;
                b4.a_2 thunk2 = (b4.a_2) this.first;
                b4.a_2 thunk3 = (b4.a_2) this.second;
                b4.a_2 thunk4 = (b4.a_2) this.third;
                // text comes from the sixth argument of the variant 2 constructor and is passed
                // back in that same position.
                String str6 = this.text;
                int i5 = this.flags;
                int i6 = this.defaults;
                return SpaceScreensKt.showDailyRevealCard(profile, z3, thunk2, thunk3, thunk4, str6, i5, i6, composer3, intValue3);
        }
    }

    /**
     * Sets variant 0. modifier, contentScale and alignment go to first, second and third.
     */
    public ProfileFormFunction2(Object obj, String str, c0.q_2 modifier, z0.j_2 contentScale, c0.d_2 alignment, boolean z, int i, int i2) {
        this.variant = 0;
        this.subject = obj;
        this.text = str;
        this.first = modifier;
        this.second = contentScale;
        this.third = alignment;
        this.flag = z;
        this.flags = i;
        this.defaults = i2;
    }

    /**
     * Sets variant 2. The three thunks fill first, second and third in order.
     */
    public ProfileFormFunction2(Profile profile, boolean z, b4.a_2 thunk, b4.a_2 thunk2, b4.a_2 thunk3, String str, int i, int i2) {
        this.variant = 2;
        this.subject = profile;
        this.flag = z;
        this.first = thunk;
        this.second = thunk2;
        this.third = thunk3;
        this.text = str;
        this.flags = i;
        this.defaults = i2;
    }
}
