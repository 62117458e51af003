/*
 * Postpones a call to one of nine screen functions until invoke runs, keeping its inputs in five
 * untyped slots plus one typed state slot. Each dedicated constructor fixes which slot holds which
 * value. invoke's branch for that variant casts the slots back and reorders them into the target's
 * parameter order, so a constructor and its branch must be changed together. The two generic
 * constructors take the variant as an argument and store values in plain slot order, so callers
 * must place each value where the chosen branch reads it.
 */
package com.brarito.bonfoyer;

import android.content.Context;

import com.brarito.bonfoyer.data.ChatMessage;
import com.brarito.bonfoyer.data.Conversation;
import com.brarito.bonfoyer.data.Profile;

import java.util.List;
import java.util.Map;
import java.util.Set;

// No-argument action holding up to six captured values; the variant selects which
// screen function receives them and in which order.
public final class DeferredAction implements b4.a_2 {
    /**
     * These slots are untyped, and their meaning depends entirely on the variant: variant 1 keeps
     * a ChatMessage in first, while variant 6 keeps a String there.
     */
    public final Object first;
    public final Object second;
    /**
     * The only slot with a fixed type. Every branch passes it on, though at different argument
     * positions.
     */
    public final Q.d0_2 state;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int variant;

    /**
     * Sets variant 5. Values are stored in the same order saveCropParams receives them, so invoke
     * does no reordering for this variant.
     */
    public DeferredAction(NativeStore nativeStore, Q.Z_2 callbacks, Q.d0_2 state, Q.Z_2 otherCallbacks, String text, b4.a_2 thunk) {
        this.variant = 5;
        this.first = nativeStore;
        this.second = callbacks;
        this.state = state;
        this.third = otherCallbacks;
        this.fourth = text;
        this.fifth = thunk;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // Variant 0 has no dedicated constructor. first must be a b4.c_2 and second through
            // fifth must all be Q.d0_2, or these casts throw ClassCastException.
            case 0:
                Q.d0_2 secondState = (Q.d0_2) this.second;
                Q.d0_2 thirdState = (Q.d0_2) this.third;
                Q.d0_2 fourthState = (Q.d0_2) this.fourth;
                Q.d0_2 fifthState = (Q.d0_2) this.fifth;
                return BonFoyerAppKt$BonFoyerAppContent$48$32.onAction((b4.c_2) this.first, this.state, secondState, thirdState, fourthState, fifthState);
            case 1:
                Q.d0_2 replyState = this.state;
                Q.d0_2 replySecondState = (Q.d0_2) this.second;
                k4.B_2 coroutineScope = (k4.B_2) this.third;
                // Slot order and call order differ here: the scope stored in third is passed
                // second and the state slot third, matching the variant 1 constructor's parameter
                // order.
                return ChatScreenKt$ChatScreen$48$2.startReply((ChatMessage) this.first, coroutineScope, replyState, replySecondState, (C0.a1_2) this.fourth, (h0.o_2) this.fifth);
            case 2:
                Q.d0_2 copyState = this.state;
                C0.u0_2 textFieldState = (C0.u0_2) this.second;
                String thirdText = (String) this.third;
                String fourthText = (String) this.fourth;
                return ChatScreenKt$ChatScreen$48$2.copySelectedMessages((List) this.first, textFieldState, thirdText, fourthText, (String) this.fifth, copyState);
            case 3:
                Q.d0_2 weddingState = this.state;
                Q.d0_2 weddingSecondState = (Q.d0_2) this.second;
                // The text kept in fifth is passed second, ahead of the states, which mirrors how
                // the variant 3 constructor takes its parameters.
                return ChatScreenKt$ChatScreen$48$2$1$9$3$1.weddingStatusAction((WeddingStatus) this.first, (String) this.fifth, weddingState, weddingSecondState, (Q.d0_2) this.third, (Q.d0_2) this.fourth);
            case 4:
                Set set = (Set) this.third;
                Profile profile = (Profile) this.fourth;
                return MessagesScreenKt$MessagesScreen$5$2.declineAndBlock((b4.c_2) this.first, (Conversation) this.second, set, profile, (b4.c_2) this.fifth, this.state);
            case 5:
                return ProfileScreensKt$PhotoAdjustDialog$2$1.saveCropParams((NativeStore) this.first, (Q.Z_2) this.second, this.state, (Q.Z_2) this.third, (String) this.fourth, (b4.a_2) this.fifth);
            case 6:
                Context context = (Context) this.third;
                String shareText = (String) this.fourth;
                return ProfileScreensKt$ProfileFullScreen$5$2.shareConfirmAction((String) this.first, (b4.a_2) this.second, context, shareText, (String) this.fifth, this.state);
            case 7:
                Map map = (Map) this.fourth;
                String spaceText = (String) this.fifth;
                // Reading second, third, fourth, fifth and then first restores the variant 7
                // constructor's parameter order.
                return SpaceScreensKt$MySpaceScreen$4.hideProfileAndClose((NativeStore) this.second, (String) this.third, map, spaceText, (b4.c_2) this.first, this.state);
            // Any variant above 7 or below 0 lands here and expects a Context in first and b4.a_2
            // values in fourth and fifth.
            default:
                String lockText = (String) this.second;
                String otherLockText = (String) this.third;
                return AppLockKt.onLockAction((Context) this.first, this.state, lockText, otherLockText, (b4.a_2) this.fourth, (b4.a_2) this.fifth);
        }
    }

    public DeferredAction(WeddingStatus weddingStatus, String text, Q.d0_2 state, Q.d0_2 secondState, Q.d0_2 thirdState, Q.d0_2 fourthState) {
        this.variant = 3;
        this.first = weddingStatus;
        this.fifth = text;
        this.state = state;
        this.second = secondState;
        this.third = thirdState;
        this.fourth = fourthState;
    }

    public DeferredAction(NativeStore nativeStore, String firstText, Map map, String secondText, b4.c_2 callback, Q.d0_2 state) {
        this.variant = 7;
        this.second = nativeStore;
        this.third = firstText;
        this.fourth = map;
        this.fifth = secondText;
        this.first = callback;
        this.state = state;
    }

    public DeferredAction(ChatMessage chatMessage, k4.B_2 coroutineScope, Q.d0_2 state, Q.d0_2 secondState, C0.a1_2 box, h0.o_2 lazyListState) {
        this.variant = 1;
        this.first = chatMessage;
        this.third = coroutineScope;
        this.state = state;
        this.second = secondState;
        this.fourth = box;
        this.fifth = lazyListState;
    }

    /**
     * Generic constructor with state as the second parameter. Nothing checks the slot types until
     * invoke casts them.
     */
    public DeferredAction(Object first, Q.d0_2 state, Object second, Object third, Object fourth, Object fifth, int variant) {
        this.variant = variant;
        this.first = first;
        this.state = state;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Matches the previous generic constructor except that state comes last, so either fits a
     * caller's argument order.
     */
    public DeferredAction(Object first, Object second, Object third, Object fourth, Object fifth, Q.d0_2 state, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.state = state;
    }
}
