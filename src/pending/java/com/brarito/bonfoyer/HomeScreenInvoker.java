/*
 * Captures ten values at construction. Each time invoke() runs, it passes them unchanged to
 * HomeScreenKt$HomeScreen$15$2$1$7$1.lazyRowContent together with the call's argument. There is no
 * variant, so every instance makes the same call.
 */
package com.brarito.bonfoyer;

import java.util.List;
import java.util.Set;

public final class HomeScreenInvoker implements b4.c_2 {

    public final List items;
    public final int index;
    public final Set firstSet;
    public final Set secondSet;
    public final b4.c_2 firstCallback;
    public final b4.c_2 secondCallback;
    public final boolean flag;
    public final b4.a_2 action;
    public final Q.d0_2 state;
    public final b4.c_2 thirdCallback;

    public HomeScreenInvoker(List list, int i, Set set, Set set2, b4.c_2 transform, b4.c_2 transform2, boolean z, b4.a_2 thunk, Q.d0_2 mutableState, b4.c_2 transform3) {
        this.items = list;
        this.index = i;
        this.firstSet = set;
        this.secondSet = set2;
        this.firstCallback = transform;
        this.secondCallback = transform2;
        this.flag = z;
        this.action = thunk;
        this.state = mutableState;
        this.thirdCallback = transform3;
    }

    @Override
    public final Object invoke(Object obj) {
        return HomeScreenKt$HomeScreen$15$2$1$7$1.lazyRowContent(this.items, this.index, this.firstSet, this.secondSet, this.firstCallback, this.secondCallback, this.flag, this.action, this.state, this.thirdCallback, (u.q_2) obj);
    }
}
