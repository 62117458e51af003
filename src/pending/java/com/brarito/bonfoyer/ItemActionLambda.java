/*
 * Captures four values and a kind, and when invoked with one argument casts the captures and that
 * argument to the types of one static handler chosen by kind, returning its result. The incoming
 * argument is always passed last. The two typed constructors fix the kind at 4 and 5, while the
 * general one takes the kind from the caller. Any kind outside 0 to 5 runs populateSpaceItems.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.ChatMessage;
import com.brarito.bonfoyer.data.Conversation;
import com.brarito.bonfoyer.data.Profile;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

// Runs one of several one-argument actions over captured values, chosen by kind.
public final class ItemActionLambda implements b4.c_2 {
    public final int kind;
    public final Object state;
    public final Object store;
    public final Object valueA;
    public final Object valueB;

    /**
     * Fixes kind 4. That case passes state first, then store, valueA and valueB, matching
     * onToggleChange's parameter order.
     */
    public ItemActionLambda(Q.d0_2 state, NativeStore store, String valueA, String valueB) {
        this.kind = 4;
        this.state = state;
        this.store = store;
        this.valueA = valueA;
        this.valueB = valueB;
    }

    public ItemActionLambda(NativeStore store, b4.a_2 valueA, Q.d0_2 state, Q.d0_2 valueB) {
        this.kind = 5;
        this.store = store;
        this.valueA = valueA;
        this.state = state;
        this.valueB = valueB;
    }

    /**
     * Stores the arguments as store, valueA, valueB and state, the order in which cases 0 to 3 and
     * the default pass them on. State comes last here but first in the kind-4 constructor.
     */
    public ItemActionLambda(Object store, Object valueA, Object valueB, Object state, int kind) {
        this.kind = kind;
        this.store = store;
        this.valueA = valueA;
        this.valueB = valueB;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return BonFoyerAppKt$BonFoyerAppContent$48$12$1.onTextSubmit((ContentController) this.store, (String) this.valueA, (a0.w_2) this.valueB, (Q.d0_2) this.state, (String) value);
            case 1:
                return MessagesScreenKt$ConversationList$8$1$5.populateConversationItems((List) this.store, (Set) this.valueA, (b4.c_2) this.valueB, (Q.d0_2) this.state, (u.q_2) value);
            case 2:
                return ChatScreenKt.onMessageAction((Conversation) this.store, (NativeStore) this.valueA, (Profile) this.valueB, (Q.d0_2) this.state, (ChatMessage) value);
            case 3:
                return ProfileScreensKt.onFieldSubmit((b4.c_2) this.store, (String) this.valueA, (String) this.valueB, (Q.d0_2) this.state, (String) value);
            case 4:
                return ProfileScreensKt.onToggleChange((Q.d0_2) this.state, (NativeStore) this.store, (String) this.valueA, (String) this.valueB, (Boolean) value);
            case 5:
                return SoloWeddingCardKt.onSoloWeddingSubmit((NativeStore) this.store, (b4.a_2) this.valueA, (Q.d0_2) this.state, (Q.d0_2) this.valueB, (String) value);
            default:
                return SpaceScreensKt.populateSpaceItems((ArrayList) this.store, (ArrayList) this.valueA, (b4.c_2) this.valueB, (NativeStore) this.state, (u.q_2) value);
        }
    }
}
