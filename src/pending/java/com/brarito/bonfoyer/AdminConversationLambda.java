/*
 * Keeps six untyped values and a mode chosen by the caller, and on invoke casts them for one of
 * two functions, passing the two invoke arguments last. Mode 0 reads them as an AdminRunner, a
 * Q.d0_2, a Q.a0_2, two strings and a ServerAdmin, and treats the arguments as a String and an
 * Integer that is not unboxed. Any other mode reads a List, a Set, a NativeStore, another Set, an
 * a0.w_2 and a Conversation, and treats the arguments as a List and a String.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Conversation;

import java.util.List;
import java.util.Set;

/** memberDetailActions(...) / onConversationResult(...) */
public final class AdminConversationLambda implements b4.e_2 {
    public final int mode;
    public final Object first, second, third, fourth, fifth, sixth;

    public AdminConversationLambda(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public final Object invoke(Object object, Object changedObj) {
        switch (this.mode) {
            case 0: {
                String payload = (String) object;
                Integer position = (Integer) changedObj;
                return AdminScreensKt.memberDetailActions((AdminRunner) this.first, (Q.d0_2) this.second, (Q.a0_2) this.third, (String) this.fourth, (String) this.fifth, (ServerAdmin) this.sixth, payload, position);
            }
            default: {
                List list = (List) object;
                String q = (String) changedObj;
                return BonFoyerAppKt$BonFoyerAppContent$48$12$1.onConversationResult((List) this.first, (Set) this.second, (NativeStore) this.third, (Set) this.fourth, (a0.w_2) this.fifth, (Conversation) this.sixth, list, q);
            }
        }
    }
}
