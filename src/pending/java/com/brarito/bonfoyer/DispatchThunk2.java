/*
 * Holds up to five captured values and a case number, and when invoked with no arguments calls one
 * of nineteen numbered helpers (cases 0 to 18) or a fallback, casting each stored value back to
 * the type that helper takes. The typed constructors fix the case number themselves, while the
 * three generic ones take it from the caller, so a generic construction must pass a number whose
 * branch expects exactly the slot types supplied. The slot names first to fifth do not track
 * parameter order: each branch reads the slots in its own order, so that mapping exists only in
 * the switch.
 */
package com.brarito.bonfoyer;

import android.content.Context;

import com.brarito.bonfoyer.data.Conversation;

import org.json.JSONObject;

/** Zero-argument callback that forwards its captured values to one of several screen actions, chosen by {@code caseIndex}. */
public final class DispatchThunk2 implements b4.a_2 {

    /**
     * Selects the branch of invoke; any value outside 0 to 18, negatives included, reaches the
     * default branch, which requires second to be a ServerAuth.
     */
    public final int caseIndex;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Its type depends entirely on caseIndex: case 16 passes it as the first argument, while case
     * 2 passes it as the last.
     */
    public final Object first;
    public final Object fifth;

    /**
     * Fixes case 16, where first goes in front of chipSelectionAction's arguments and the four
     * Q.d0_2 values follow in slot order second to fifth.
     */
    public DispatchThunk2(b4.a_2 first, Q.d0_2 second, Q.d0_2 third, Q.d0_2 fourth, Q.d0_2 fifth) {
        this.caseIndex = 16;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Generic form that puts a b4.a_2 in first, matching cases 0 and 10, which cast first to
     * b4.a_2; any other caseIndex passed here must cast first to a type the b4.a_2 satisfies, or
     * invoke throws ClassCastException.
     */
    public DispatchThunk2(Object second, Object third, Object fourth, b4.a_2 first, Object fifth, int caseIndex) {
        this.caseIndex = caseIndex;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
        this.fifth = fifth;
    }

    /**
     * Fully untyped form: nothing is checked at construction, so a wrong caseIndex or slot order
     * only shows up when invoke casts the slots and throws ClassCastException.
     */
    public DispatchThunk2(Object second, Object third, Object fourth, Object fifth, Object first, int caseIndex) {
        this.caseIndex = caseIndex;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.first = first;
    }

    /**
     * Typed form for branches that keep a String in fourth and a Q.d0_2 in first, which holds for
     * cases 1, 15 and 18.
     */
    public DispatchThunk2(Object second, String fourth, Object third, Object fifth, Q.d0_2 first, int caseIndex) {
        this.caseIndex = caseIndex;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.fifth = fifth;
        this.first = first;
    }

    /**
     * Fixes case 5; hideDailyProfilesAndNotify receives the slots in the order third, second,
     * first, fourth, fifth, which is why the NativeStore is stored in third.
     */
    public DispatchThunk2(NativeStore third, k4.B_2 second, M.k4_2 first, String fourth, String fifth) {
        this.caseIndex = 5;
        this.third = third;
        this.second = second;
        this.first = first;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Fixes case 14; selectPlan receives second, fourth, fifth, first, then third, so the three
     * strings sit in fourth, fifth and third.
     */
    public DispatchThunk2(b4.c_2 second, String fourth, String fifth, Q.d0_2 first, String third) {
        this.caseIndex = 14;
        this.second = second;
        this.fourth = fourth;
        this.fifth = fifth;
        this.third = third;
        this.first = first;
    }

    /**
     * Fixes case 13; finishSave receives third, second, fourth, first, fifth, so the NativeStore
     * leads and the Q.d0_2 comes last.
     */
    public DispatchThunk2(NativeStore third, b4.c_2 second, String fourth, b4.a_2 first, Q.d0_2 fifth) {
        this.caseIndex = 13;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.first = first;
        this.fifth = fifth;
    }

    /**
     * Fixes case 11; the Integer in second is passed to subscriptionAction still boxed, so a null
     * value is not rejected here.
     */
    public DispatchThunk2(Integer second, b4.a_2 first, b4.c_2 third, String fourth, Q.d0_2 fifth) {
        this.caseIndex = 11;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Fixes case 2; runMemberAction receives second, third, fifth, fourth, first, so the
     * JSONObject in first arrives last.
     */
    public DispatchThunk2(AdminRunner second, Q.a0_2 third, ServerAdmin fifth, String fourth, JSONObject first) {
        this.caseIndex = 2;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.fourth = fourth;
        this.first = first;
    }

    /**
     * Fixes case 3; submitNote receives second, third, fifth, first, fourth, so the ServerAdmin in
     * first is passed fourth.
     */
    public DispatchThunk2(AdminRunner second, Q.d0_2 third, Q.a0_2 fifth, ServerAdmin first, String fourth) {
        this.caseIndex = 3;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.first = first;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        // Each branch returns the helper's result directly and changes no field, so repeated calls
        // repeat the same call with the same captured objects.
        switch (this.caseIndex) {
            default: {
                // Reached by every caseIndex not listed below; the other four slots must all be
                // Q.d0_2 values.
                return ServerAccountGateKt.bindAuthState((ServerAuth)this.second, (Q.d0_2)this.third, (Q.d0_2)this.fourth, (Q.d0_2)this.fifth, (Q.d0_2)this.first);
            }
            case 0: {
                NativeStore nativeStore = (NativeStore)this.third;
                String string = (String)this.fourth;
                return AccountSectionKt$AccountEditSheet$1.saveAccountField((AccountField)this.second, nativeStore, string, (b4.a_2)this.first, (String)this.fifth);
            }
            case 1: {
                String string = (String)this.fourth;
                ServerAdmin serverAdmin = (ServerAdmin)this.third;
                return AdminScreensKt$AdminFeedbackList$2.loadScreenshot((k4.B_2)this.second, string, serverAdmin, (JSONObject)this.fifth, (Q.d0_2)this.first);
            }
            case 2: {
                Q.a0_2 mutableIntState = (Q.a0_2)this.third;
                ServerAdmin serverAdmin = (ServerAdmin)this.fifth;
                return AdminScreensKt$AdminMemberDetail$2$6.runMemberAction((AdminRunner)this.second, mutableIntState, serverAdmin, (String)this.fourth, (JSONObject)this.first);
            }
            case 3: {
                Q.d0_2 mutableState = (Q.d0_2)this.third;
                Q.a0_2 mutableIntState = (Q.a0_2)this.fifth;
                return AdminScreensKt$AdminMemberDetail$2$8.submitNote((AdminRunner)this.second, mutableState, mutableIntState, (ServerAdmin)this.first, (String)this.fourth);
            }
            case 4: {
                // Case 4 has no typed constructor in this class; a generic construction must place
                // Q.a0_2 values in third and fourth, a ServerAdmin in fifth and a JSONObject in
                // first.
                Q.a0_2 mutableIntState = (Q.a0_2)this.third;
                Q.a0_2 mutableIntState2 = (Q.a0_2)this.fourth;
                return AdminScreensKt$AdminPhotos$2$3$1$2$1.runPhotoAction((AdminRunner)this.second, mutableIntState, mutableIntState2, (ServerAdmin)this.fifth, (JSONObject)this.first);
            }
            case 5: {
                NativeStore nativeStore = (NativeStore)this.third;
                k4.B_2 coroutineScope = (k4.B_2)this.second;
                M.k4_2 chatState = (M.k4_2)this.first;
                String string = (String)this.fourth;
                String string2 = (String)this.fifth;
                return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.hideDailyProfilesAndNotify(nativeStore, coroutineScope, chatState, string, string2);
            }
            case 6: {
                Q.d0_2 mutableState = (Q.d0_2)this.third;
                Q.d0_2 mutableState2 = (Q.d0_2)this.fourth;
                return BonFoyerAppKt$BonFoyerAppContent$48$8$1.openLikesPage((Q.d0_2)this.second, mutableState, mutableState2, (Q.d0_2)this.fifth, (Q.d0_2)this.first);
            }
            case 7: {
                Q.d0_2 mutableState = (Q.d0_2)this.third;
                Q.d0_2 mutableState2 = (Q.d0_2)this.fourth;
                return BonFoyerAppKt$BonFoyerAppContent$48$8$1.openMessagesFromNotification((b4.c_2)this.second, mutableState, mutableState2, (Q.d0_2)this.fifth, (Q.d0_2)this.first);
            }
            case 8: {
                Q.d0_2 mutableState = (Q.d0_2)this.third;
                // Cases 8 and 9 read the same slots and differ only in the type of fifth: u.y_2
                // here, v.F_2 in case 9.
                DiscoverChromeState discoverChromeState = (DiscoverChromeState)this.fourth;
                return DiscoverScreensKt$CompatibilityScreen$5$2.scrollToTop((k4.B_2)this.second, mutableState, discoverChromeState, (u.y_2)this.fifth, (Q.d0_2)this.first);
            }
            case 9: {
                Q.d0_2 mutableState = (Q.d0_2)this.third;
                DiscoverChromeState discoverChromeState = (DiscoverChromeState)this.fourth;
                return DiscoverScreensKt$DiscoverScreen$27$6.launchReturnToTop((k4.B_2)this.second, mutableState, discoverChromeState, (v.F_2)this.fifth, (Q.d0_2)this.first);
            }
            case 10: {
                // Unlike most branches, case 10 keeps the b4.a_2 in first and the Q.d0_2 in fifth.
                n.d_2 profileSource = (n.d_2)this.third;
                v0.s_2 cardState = (v0.s_2)this.fourth;
                return DiscoverScreensKt$SwipeHideProfileCard$1$3$1.launchDragCollector((k4.B_2)this.second, profileSource, cardState, (b4.a_2)this.first, (Q.d0_2)this.fifth);
            }
            case 11: {
                Integer n = (Integer)this.second;
                b4.a_2 thunk = (b4.a_2)this.first;
                b4.c_2 transform = (b4.c_2)this.third;
                String string = (String)this.fourth;
                Q.d0_2 mutableState = (Q.d0_2)this.fifth;
                return PaymentManagementKt$SubscriptionScreen$3.subscriptionAction(n, thunk, transform, string, mutableState);
            }
            case 12: {
                Q.d0_2 mutableState = (Q.d0_2)this.third;
                PhotoReport photoReport = (PhotoReport)this.fourth;
                return PhotoCoachKt$PhotoCoachDialog$2$1.startEnhancement((k4.B_2)this.second, mutableState, photoReport, (Q.d0_2)this.fifth, (Q.d0_2)this.first);
            }
            case 13: {
                NativeStore nativeStore = (NativeStore)this.third;
                b4.c_2 transform = (b4.c_2)this.second;
                String string = (String)this.fourth;
                b4.a_2 thunk = (b4.a_2)this.first;
                Q.d0_2 mutableState = (Q.d0_2)this.fifth;
                return ProfileScreensKt$PreferencesProfileForm$1.finishSave(nativeStore, transform, string, thunk, mutableState);
            }
            case 14: {
                b4.c_2 transform = (b4.c_2)this.second;
                String string = (String)this.fourth;
                String string2 = (String)this.fifth;
                Q.d0_2 mutableState = (Q.d0_2)this.first;
                String string3 = (String)this.third;
                return SpaceScreensKt$PremiumScreen$2$1$3.selectPlan(transform, string, string2, mutableState, string3);
            }
            case 15: {
                Context context = (Context)this.second;
                d.i_2 activityResultHelper = (d.i_2)this.third;
                String string = (String)this.fourth;
                String string2 = (String)this.fifth;
                Q.d0_2 mutableState = (Q.d0_2)this.first;
                return AppLockKt.startDeviceCredentialAuth(context, activityResultHelper, string, string2, mutableState);
            }
            case 16: {
                Q.d0_2 mutableState = (Q.d0_2)this.second;
                Q.d0_2 mutableState2 = (Q.d0_2)this.third;
                Q.d0_2 mutableState3 = (Q.d0_2)this.fourth;
                Q.d0_2 mutableState4 = (Q.d0_2)this.fifth;
                return BonFoyerAppKt.chipSelectionAction((b4.a_2)this.first, mutableState, mutableState2, mutableState3, mutableState4);
            }
            case 17: {
                // Case 17 passes the slots as second, third, fourth, fifth, first, so fifth
                // reaches the helper ahead of first.
                Q.d0_2 mutableState = (Q.d0_2)this.fifth;
                Conversation conversation = (Conversation)this.third;
                u.y_2 listState = (u.y_2)this.fourth;
                return ChatScreenKt.loadConversationMessages((ServerChat)this.second, conversation, listState, mutableState, (Q.d0_2)this.first);
            }
            case 18: {
                // The String in fourth is passed last to applyProfileSelection, after three Q.d0_2
                // values.
                String string = (String)this.fourth;
                Q.d0_2 mutableState = (Q.d0_2)this.third;
                return ProfileScreensKt.applyProfileSelection((b4.c_2)this.second, mutableState, (Q.d0_2)this.fifth, (Q.d0_2)this.first, string);
            }
        }
    }
}
