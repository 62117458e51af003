/*
 * Dispatches a single-argument invoke to one of ten screen and policy helpers, using up to five
 * captured values whose types depend on caseIndex. The constructors with typed parameters fix the
 * case at 2, 4, 5 or 8. The general constructor takes the case as its last argument. invoke casts
 * the fields for the chosen branch, passes the argument last and returns the helper's result,
 * keeping no state between calls.
 */
package com.brarito.bonfoyer;

import android.content.Context;
import android.view.View;

import com.brarito.bonfoyer.data.Profile;

import java.util.List;

import org.json.JSONObject;

public final class MultiActionInvoker implements b4.c_2 {

    /**
     * Values 0 to 8 pick named helpers. Any other value reaches the default branch, which scores a
     * Profile.
     */
    public final int caseIndex;

    /**
     * The field names do not fix the stored types. Depending on the case, callback holds an
     * AdminRunner, a b4.c_2, a View, a M.k4_2, a NativeStore or a String. serverAdmin holds a
     * ServerAdmin, a String, a b4.a_2, a Q.d0_2 or a Context.
     */
    public final Object callback;
    public final Object firstState;
    public final Object thirdState;
    public final Object serverAdmin;
    public final Object secondState;

    /**
     * Fixes case 4 (showMembers). thirdState must be a Q.a0_2 and serverAdmin a ServerAdmin.
     */
    public MultiActionInvoker(Q.d0_2 firstState, b4.c_2 callback, ServerAdmin serverAdmin, Q.d0_2 secondState, Q.a0_2 thirdState) {
        this.caseIndex = 4;
        this.firstState = firstState;
        this.callback = callback;
        this.serverAdmin = serverAdmin;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    /**
     * General constructor for cases 0, 1, 3, 6, 7 and the default. Arguments are stored in
     * parameter order, so each position must match the casts of the chosen branch.
     */
    public MultiActionInvoker(Object callback, Object firstState, Object thirdState, Object serverAdmin, Object secondState, int caseIndex) {
        this.caseIndex = caseIndex;

        this.callback = callback;
        this.firstState = firstState;
        this.thirdState = thirdState;
        this.serverAdmin = serverAdmin;
        this.secondState = secondState;
    }

    /**
     * Fixes case 8. serverAdmin receives the first String and secondState the second.
     * settingsScreenItems gets serverAdmin before secondState, after the store, thunk and state.
     */
    public MultiActionInvoker(NativeStore callback, b4.a_2 thirdState, String serverAdmin, String secondState, Q.d0_2 firstState) {
        this.caseIndex = 8;
        this.callback = callback;
        this.firstState = firstState;
        this.thirdState = thirdState;
        this.secondState = secondState;
        this.serverAdmin = serverAdmin;
    }

    /**
     * Fixes case 2. thirdState is the String passed second to notifySendResult, and secondState
     * the one passed fourth.
     */
    public MultiActionInvoker(b4.c_2 callback, String thirdState, b4.a_2 serverAdmin, String secondState, Q.d0_2 firstState) {
        this.caseIndex = 2;
        this.callback = callback;
        this.thirdState = thirdState;
        this.serverAdmin = serverAdmin;
        this.secondState = secondState;
        this.firstState = firstState;
    }

    /**
     * Fixes case 5. createReportAction receives thirdState and then serverAdmin as its two
     * Strings, ahead of both states and the incoming text.
     */
    public MultiActionInvoker(b4.c_2 callback, String thirdState, String serverAdmin, Q.d0_2 firstState, Q.d0_2 secondState) {
        this.caseIndex = 5;
        this.callback = callback;
        this.thirdState = thirdState;
        this.serverAdmin = serverAdmin;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object obj) {

        // The argument type differs by case: a String for 0, 1 and 5, a Boolean for 2 and 3, a
        // u.q_2 for 4 and 8, a Q.H for 6, a NotificationItem for 7, and a Profile otherwise. A
        // mismatch throws ClassCastException, and a null Boolean throws NullPointerException on
        // unboxing.
        final Object obj3;
        switch (this.caseIndex) {
            case 0:
                AdminRunner adminRunner = (AdminRunner) this.callback;
                final Q.d0_2 mutableState = (Q.d0_2) this.firstState;
                Q.a0_2 mutableIntState = (Q.a0_2) this.thirdState;
                ServerAdmin serverAdmin = (ServerAdmin) this.serverAdmin;
                JSONObject jSONObject = (JSONObject) this.secondState;
                String str0 = (String) obj;
                // Case 0 passes the String argument last, after the runner, state, int state,
                // admin and JSON object.
                obj3 = AdminScreensKt.selfieAction(adminRunner, mutableState, mutableIntState, serverAdmin, jSONObject, str0);
                return obj3;
            case 1:
                String str = (String) obj;
                b4.c_2 transform = (b4.c_2) this.callback;
                final Q.d0_2 mutableState2 = (Q.d0_2) this.firstState;
                Q.d0_2 mutableState3 = (Q.d0_2) this.thirdState;
                Q.d0_2 mutableState4 = (Q.d0_2) this.serverAdmin;
                Q.d0_2 mutableState5 = (Q.d0_2) this.secondState;
                // Case 1 reads all four remaining fields as Q.d0_2 values and passes them in field
                // order: firstState, thirdState, serverAdmin, secondState.
                obj3 = BonFoyerAppKt$BonFoyerAppContent$openServerChat$2.resetChatStateAndNotify(transform, mutableState2, mutableState3, mutableState4, mutableState5, str);
                return obj3;
            case 2:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                b4.c_2 transform2 = (b4.c_2) this.callback;
                String str2 = (String) this.secondState;
                String str1 = (String) this.thirdState;
                b4.a_2 thunk2 = (b4.a_2) this.serverAdmin;
                b4.a_2 thunk3 = thunk2;
                final String str3 = str2;
                Q.d0_2 mutableState6 = (Q.d0_2) this.firstState;
                // Case 2 passes the unboxed flag last; thunk3 is the b4.a_2 taken from
                // serverAdmin.
                obj3 = MemberFeedbackKt$MemberFeedbackSheet$2$1$8$1$1.notifySendResult(transform2, str1, thunk3, str3, mutableState6, booleanValue);

                return obj3;
            case 3:
                final boolean booleanValue2 = ((Boolean) obj).booleanValue();
                View view = (View) this.callback;
                final b4.c_2 transform3 = (b4.c_2) this.firstState;
                String str4 = (String) this.thirdState;
                String str5 = (String) this.serverAdmin;
                String str6 = (String) this.secondState;
                // Case 3 reads its callback from firstState, because the callback field holds the
                // View here.
                obj3 = SettingsScreensKt$MessagingToggleRow$1.onToggleChanged(view, transform3, str4, str5, str6, booleanValue2);
                return obj3;
            case 4:
                u.q_2 lazyListScope = (u.q_2) obj;
                Q.d0_2 mutableState7 = (Q.d0_2) this.firstState;
                b4.c_2 transform4 = (b4.c_2) this.callback;
                Q.d0_2 mutableState8 = (Q.d0_2) this.secondState;
                // Case 4 receives firstState before callback, which is the reverse of the usual
                // field order.
                obj3 = AdminScreensKt.showMembers(mutableState7, transform4, (ServerAdmin) this.serverAdmin, mutableState8, (Q.a0_2) this.thirdState, lazyListScope);
                return obj3;
            case 5:
                String str7 = (String) obj;
                b4.c_2 transform5 = (b4.c_2) this.callback;
                String str8 = (String) this.thirdState;
                String str9 = (String) this.serverAdmin;
                Q.d0_2 mutableState10 = (Q.d0_2) this.firstState;
                final Q.d0_2 mutableState11 = (Q.d0_2) this.secondState;
                obj3 = ChatScreenKt.createReportAction(transform5, str8, str9, mutableState10, mutableState11, str7);
                return obj3;
            case 6:
                ServerAuth serverAuth = (ServerAuth) this.secondState;
                Q.H disposableEffectScope = (Q.H) obj;
                // Case 6 is the only branch that reads a Context, from serverAdmin, and a
                // ServerAuth, from secondState. The Q.H argument goes last.
                obj3 = ServerAccountGateKt.disposableAccountEffect((androidx.lifecycle.u_2) this.callback, (NativeStore) this.firstState, (k4.B_2) this.thirdState, (Context) this.serverAdmin, serverAuth, disposableEffectScope);
                return obj3;
            case 7:
                NotificationItem notificationItem = (NotificationItem) obj;
                M.k4_2 chatState = (M.k4_2) this.callback;
                NativeStore nativeStore = (NativeStore) this.firstState;
                p4.e_2 loader = (p4.e_2) this.thirdState;
                String str10 = (String) this.serverAdmin;
                String str11 = (String) this.secondState;
                NotificationItem notificationItem2 = notificationItem;
                // Case 7 passes the NotificationItem last, after the M.k4_2, the store, the p4.e_2
                // loader and two Strings.
                obj3 = SettingsScreensKt.notificationsScreenItemEntry(chatState, nativeStore, loader, str10, str11, notificationItem2);
                return obj3;
            case 8:
                u.q_2 lazyListScope2 = (u.q_2) obj;
                NativeStore nativeStore2 = (NativeStore) this.callback;
                Q.d0_2 mutableState12 = (Q.d0_2) this.firstState;
                b4.a_2 thunk4 = (b4.a_2) this.thirdState;
                String str12 = (String) this.secondState;
                String str13 = (String) this.serverAdmin;
                u.q_2 lazyListScope3 = lazyListScope2;
                // The thunk goes before the state, even though they are stored in thirdState and
                // firstState.
                obj3 = SettingsScreensKt.settingsScreenItems(nativeStore2, thunk4, mutableState12, str13, str12, lazyListScope3);
                return obj3;
            default:
                Profile profile = (Profile) obj;
                String str17 = (String) this.callback;
                String str14 = (String) this.firstState;
                List list = (List) this.thirdState;
                String str15 = (String) this.serverAdmin;
                String str16 = (String) this.secondState;
                Profile profile2 = profile;
                // Every field holds a String except thirdState, which is a List. The Profile
                // argument is scored last.
                obj3 = WorldPolicyKt.scoreRecommendation(str17, str14, list, str15, str16, profile2);
                return obj3;
        }
    }
}
