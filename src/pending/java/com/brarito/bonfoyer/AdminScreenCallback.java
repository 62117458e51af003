/*
 * One class serves two unrelated calls. The constructor used fixes the variant, and the same nine
 * slots carry different types for each. Variant 0 builds the arguments for
 * AdminScreensKt.countriesScreen and takes a u.q_2 argument; variant 1 builds them for
 * SpaceScreensKt.profileGridScreen and takes a v.w_2 argument. invoke() casts each slot back to
 * the type its constructor stored.
 */
package com.brarito.bonfoyer;

import java.util.List;
import java.util.Set;

public final class AdminScreenCallback implements b4.c_2 {

    // Chooses which call invoke() makes; the object slots hold different types per variant.
    public final int variant;
    public final List items;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final boolean flag;
    public final Object seventh;

    /**
     * Sets variant 0. sixth receives the ServerAdmin and seventh the Q.a0_2, while flag keeps its
     * own typed field.
     */
    public AdminScreenCallback(List list, AdminRunner adminRunner, Q.d0_2 mutableState, Q.d0_2 mutableState2, Q.d0_2 mutableState3, a0.w_2 entries, boolean z, ServerAdmin serverAdmin, Q.a0_2 mutableIntState) {
        this.variant = 0;
        this.items = list;
        this.first = adminRunner;
        this.second = mutableState;
        this.third = mutableState2;
        this.fourth = mutableState3;
        this.fifth = entries;
        this.flag = z;
        this.sixth = serverAdmin;
        this.seventh = mutableIntState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                u.q_2 listScope = (u.q_2) obj;
                List list = this.items;
                AdminRunner adminRunner = (AdminRunner) this.first;
                Q.d0_2 mutableState = (Q.d0_2) this.second;
                Q.d0_2 mutableState2 = (Q.d0_2) this.third;
                Q.d0_2 mutableState3 = (Q.d0_2) this.fourth;
                a0.w_2 entries = (a0.w_2) this.fifth;
                boolean z = this.flag;
                // These casts succeed only because the variant 0 constructor filled the slots this
                // way. Changing the slot assignment in one place but not the other throws
                // ClassCastException here.
                return AdminScreensKt.countriesScreen(list, adminRunner, mutableState, mutableState2, mutableState3, entries, z, (ServerAdmin) this.sixth, (Q.a0_2) this.seventh, listScope);
            default:
                v.w_2 gridScope = (v.w_2) obj;
                return SpaceScreensKt.profileGridScreen(this.items, (b4.c_2) this.first, (Set) this.second, (b4.c_2) this.third, (b4.c_2) this.fourth, (Set) this.fifth, (b4.c_2) this.sixth, this.flag, (b4.a_2) this.seventh, gridScope);
        }
    }

    /**
     * Sets variant 1. The argument order matches the parameter order of profileGridScreen, and the
     * b4.a_2 ends up in seventh.
     */
    public AdminScreenCallback(List list, b4.c_2 transform, Set set, b4.c_2 transform2, b4.c_2 transform3, Set set2, b4.c_2 transform4, boolean z, b4.a_2 thunk) {
        this.variant = 1;
        this.items = list;
        this.first = transform;
        this.second = set;
        this.third = transform2;
        this.fourth = transform3;
        this.fifth = set2;
        this.sixth = transform4;
        this.flag = z;
        this.seventh = thunk;
    }
}
