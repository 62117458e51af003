/*
 * Two-argument callback that captures five values and forwards them, followed by the call's two
 * arguments, to a helper chosen by caseIndex. Each constructor fixes caseIndex from its parameter
 * types: 0 for the List, Set and NativeStore form, 1 for the n.d_2 form, 2 for the b4.f_2 form.
 * The call arguments always come last, after the captured values.
 */
package com.brarito.bonfoyer;

import java.util.List;
import java.util.Set;

public final class PairedCallback implements b4.e_2 {
    public final int caseIndex;
    public final Object source;
    /**
     * Only first is typed as Q.d0_2; the other slots are Object and are cast back in invoke
     * according to caseIndex.
     */
    public final Q.d0_2 first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public PairedCallback(List source, Set third, NativeStore fourth, Q.d0_2 first, Q.d0_2 second) {
        this.caseIndex = 0;
        this.source = source;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
    }

    public PairedCallback(n.d_2 source, v0.s_2 third, r0.a_2 fourth, k4.B_2 second, Q.d0_2 first) {
        this.caseIndex = 1;
        this.source = source;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.first = first;
    }

    public PairedCallback(b4.f_2 source, Q.d0_2 first, Q.d0_2 second, Q.d0_2 third, Q.d0_2 fourth) {
        this.caseIndex = 2;
        this.source = source;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Assigned on both the default and the case 0 paths before it is read; case 1 does not use
        // it.
        Q.d0_2 mutableState;
        switch (this.caseIndex) {
            // Handles caseIndex 2 and any other unlisted value; the Long is unboxed, so a null
            // second argument throws NullPointerException.
            default: {
                String string = (String)object;
                long l = ((Long)object2).longValue();
                Q.d0_2 mutableState2 = (Q.d0_2)this.third;
                mutableState = (Q.d0_2)this.fourth;
                return ChatScreenKt.chatMessageItem((b4.f_2)this.source, this.first, (Q.d0_2)this.second, mutableState2, mutableState, string, l);
            }
            case 1: {
                v0.p_2 swipeEvent = (v0.p_2)object;
                // Float unboxing here also rejects a null second argument.
                float f = ((Float)object2).floatValue();
                k4.B_2 coroutineScope = (k4.B_2)this.second;
                Q.d0_2 mutableState3 = this.first;
                return DiscoverScreensKt$SwipeHideProfileCard$1$3$1.onDragDelta((n.d_2)this.source, (v0.s_2)this.third, (r0.a_2)this.fourth, coroutineScope, mutableState3, swipeEvent, f);
            }
            // Case 0 leaves the switch and continues with the code below.
            case 0: 
        }
        String string = (String)object;
        // Here the Long stays boxed and is passed on as it is, so a null value is not rejected at
        // this point.
        Long l = (Long)object2;
        Q.d0_2 mutableState4 = this.first;
        mutableState = (Q.d0_2)this.second;
        return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.openConversationIfAllowed((List)this.source, (Set)this.third, (NativeStore)this.fourth, mutableState4, mutableState, string, l);
    }
}
