/*
 * Packs the captured values for five unrelated screens into one shape: two typed Q.d0_2 fields
 * plus seven Object slots, with each constructor fixing kind and choosing which slot holds what.
 * On invoke, kind picks the branch, which casts the slots back and passes them to its handler in
 * the order its constructor received them, followed by the invoke argument. Slot names such as
 * first or fourth carry no meaning across kinds, so adding a kind means keeping its constructor
 * and branch in step.
 */
package com.brarito.bonfoyer;

import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.Set;

public final class ScreenStateCallback implements b4.c_2 {
    public final int kind;
    public final Q.d0_2 stateA;
    public final Q.d0_2 stateB;
    public final Object fourth;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    /**
     * Kind 3: every parameter lands in the field of the same name, so fourth is set before first.
     */
    public ScreenStateCallback(Q.d0_2 stateA, Q.d0_2 stateB, Q.d0_2 fourth, Q.d0_2 first, Q.d0_2 second, Q.d0_2 third,
                               Q.d0_2 fifth, Q.d0_2 sixth, Q.d0_2 seventh) {
        this.kind = 3;
        this.stateA = stateA;
        this.stateB = stateB;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    /**
     * Kind 1: store, sessionId, conversationRef, view and scope go to first through fifth,
     * chatState to sixth and saved to seventh.
     */
    public ScreenStateCallback(NativeStore store, String sessionId, ConversationRef conversationRef, View view, k4.B_2 scope, Q.d0_2 stateA,
                               Q.d0_2 stateB, M.k4_2 chatState, String saved) {
        this.kind = 1;
        this.first = store;
        this.second = sessionId;
        this.third = conversationRef;
        this.fourth = view;
        this.fifth = scope;
        this.stateA = stateA;
        this.stateB = stateB;
        this.sixth = chatState;
        this.seventh = saved;
    }

    /**
     * Kind 0: items, serverAdmin and callback fill first to third, runner goes to fifth, the two
     * Q.a0_2 states to sixth and seventh, and photos to fourth.
     */
    public ScreenStateCallback(List items, ServerAdmin serverAdmin, b4.c_2 callback, Q.d0_2 stateA, AdminRunner runner,
                               Q.a0_2 intState1, Q.a0_2 intState2, Q.d0_2 stateB, Q.d0_2 photos) {
        this.kind = 0;
        this.first = items;
        this.second = serverAdmin;
        this.third = callback;
        this.stateA = stateA;
        this.fifth = runner;
        this.sixth = intState1;
        this.seventh = intState2;
        this.stateB = stateB;
        this.fourth = photos;
    }

    /**
     * Kind 4: userId is stored in fifth and authToken in seventh, while pickerState goes to
     * fourth.
     */
    public ScreenStateCallback(p4.e_2 loader, Q.d0_2 stateA, NativeStore store, b4.c_2 callback, String userId, Context context,
                               String authToken, Q.d0_2 stateB, Q.d0_2 pickerState) {
        this.kind = 4;
        this.first = loader;
        this.stateA = stateA;
        this.second = store;
        this.third = callback;
        this.fifth = userId;
        this.sixth = context;
        this.seventh = authToken;
        this.stateB = stateB;
        this.fourth = pickerState;
    }

    /**
     * Kind 2: the seven non-state values fill first to seventh in parameter order.
     */
    public ScreenStateCallback(NativeStore store, String token, String bundleId, Context context, d.i_2 launcher, String deviceId, b4.a_2 onPermissionDenied,
                               Q.d0_2 stateA, Q.d0_2 stateB) {
        this.kind = 2;
        this.first = store;
        this.second = token;
        this.third = bundleId;
        this.fourth = context;
        this.fifth = launcher;
        this.sixth = deviceId;
        this.seventh = onPermissionDenied;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Expects a v.w_2 argument, passed last after the nine slots in kind-0 constructor
            // order.
            case 0: {
                v.w_2 adminScope = (v.w_2) obj;
                List items = (List) this.first;
                ServerAdmin serverAdmin = (ServerAdmin) this.second;
                b4.c_2 callback = (b4.c_2) this.third;
                Q.d0_2 stateA = this.stateA;
                AdminRunner runner = (AdminRunner) this.fifth;
                Q.a0_2 intState1 = (Q.a0_2) this.sixth;
                Q.a0_2 intState2 = (Q.a0_2) this.seventh;
                Q.d0_2 stateB = this.stateB;
                Q.d0_2 photos = (Q.d0_2) this.fourth;
                return AdminScreensKt.adminPhotosContent(items, serverAdmin, callback, stateA, runner, intState1, intState2, stateB, photos, adminScope);
            }
            // The local named stateA holds this.stateB; the call still passes this.stateA then
            // this.stateB, matching the constructor's order, with the String argument last.
            case 1: {
                String saved = (String) obj;
                ConversationRef conversationRef = (ConversationRef) this.third;
                Q.d0_2 stateA = this.stateB;
                M.k4_2 chatState = (M.k4_2) this.sixth;
                return BonFoyerAppKt$BonFoyerAppContent$48$12$1.onChatTextInput(
                        (NativeStore) this.first, (String) this.second, conversationRef,
                        (View) this.fourth, (k4.B_2) this.fifth,
                        this.stateA, stateA, chatState, (String) this.seventh, saved);
            }
            // The Boolean argument is unboxed and appended after the nine captured values in
            // kind-2 constructor order.
            case 2: {
                boolean pushEnabled = ((Boolean) obj).booleanValue();
                Q.d0_2 stateA = this.stateA;
                Q.d0_2 stateB = this.stateB;
                return SettingsScreensKt$NotificationSettingsPanel$3$1$1$1$1.onNotificationsToggled(
                        (NativeStore) this.first, (String) this.second, (String) this.third,
                        (android.content.Context) this.fourth, (d.i_2) this.fifth,
                        (String) this.sixth, (b4.a_2) this.seventh, stateA, stateB, pushEnabled);
            }
            // Expects a Set argument; fifth and sixth are read into locals but passed in slot
            // order after third, as in the constructor.
            case 3: {
                Set selected = (Set) obj;
                Q.d0_2 cc = (Q.d0_2) this.fifth;
                Q.d0_2 birth = (Q.d0_2) this.sixth;
                return AuthScreensKt.onCountriesSelected(this.stateA, this.stateB,
                        (Q.d0_2) this.fourth,
                        (Q.d0_2) this.first, (Q.d0_2) this.second,
                        (Q.d0_2) this.third, cc, birth, (Q.d0_2) this.seventh, selected);
            }
            // Reached only through the kind-4 constructor, since every constructor fixes kind. The
            // local userId holds seventh, which that constructor fills from authToken, and
            // pickerState holds stateB; the argument order still mirrors that constructor, ending
            // with the picked List.
            default: {
                List picked = (List) obj;
                p4.e_2 loader = (p4.e_2) this.first;
                String userId = (String) this.seventh;
                Q.d0_2 pickerState = this.stateB;
                return ProfileScreensKt.createPhotosProfileScreen(loader, this.stateA, (NativeStore) this.second, (b4.c_2) this.third, (String) this.fifth, (Context) this.sixth, userId, pickerState, (Q.d0_2) this.fourth, picked);
            }
        }
    }
}
