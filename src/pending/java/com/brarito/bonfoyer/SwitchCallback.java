/*
 * Bundles one of ten one-argument callbacks with up to five captured values. A constructor records
 * an index and fills five untyped slots, and invoke() casts each slot back to the type its case
 * expects before calling the handler with the incoming argument. Because the slots are typed
 * Object, only the code keeps constructor, slot and case in step: a value in the wrong slot raises
 * ClassCastException when the callback runs, not when it is built. The typed constructors fix
 * indices 2, 4, 5 and 8; the general constructor takes any index.
 */
package com.brarito.bonfoyer;

import android.content.Context;
import android.view.View;

import com.brarito.bonfoyer.data.Profile;

import java.util.List;

import org.json.JSONObject;

public final class SwitchCallback implements H3.c_2 {
    // Selects which callback body invoke() runs.
    public final int index;
    /**
     * A slot's meaning depends on the index; under index 5, for example, first holds the callback
     * and second a string, while under index 8 first holds the store.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Builds the index-5 report callback; the fourth parameter is stored in fifth and the fifth in
     * fourth, which is the crossing case 5 expects when it reads them back.
     */
    public SwitchCallback(H3.c_2 function1, String str, String str2, Q.b0_2 mutableState, Q.b0_2 mutableState2) {
        this.index = 5;
        this.first = function1;
        this.second = str;
        this.third = str2;
        this.fifth = mutableState;
        this.fourth = mutableState2;
    }

    @Override
    public final Object invoke(Object arg) {
        // Each case reads only the slots it needs and casts the argument to its own type (String,
        // Boolean, u.q_2, Q.G, NotificationItem or Profile), so an instance works only with
        // callers that pass that type.
        switch (this.index) {
            case 0:
                {
                    // Slots are handed on in a different order than their names suggest: the
                    // handler gets first, fifth, second, third, fourth, then the argument.
                    JSONObject role = (JSONObject) this.fourth;
                    String actorId = (String) arg;
                    Q.Y_2 refreshTick = (Q.Y_2) this.second;
                    ServerAdmin client = (ServerAdmin) this.third;
                    return AdminScreensKt.selfieAction((AdminRunner) this.first, (Q.b0_2) this.fifth, refreshTick, client, role, actorId);
                }
            case 1:
                {
                    String chatId = (String) arg;
                    Q.b0_2 firstUnreadId = (Q.b0_2) this.second;
                    Q.b0_2 chatError = (Q.b0_2) this.third;
                    return BonFoyerAppKt$BonFoyerAppContent$openServerChat$2.onChatOpened((H3.c_2) this.first, (Q.b0_2) this.fifth, firstUnreadId, chatError, (Q.b0_2) this.fourth, chatId);
                }
            case 2:
                {
                    // The argument must be a Boolean here; a null throws while unboxing.
                    boolean requestMagicPin = (Boolean) arg;
                    String trimmed = (String) this.fourth;
                    Q.b0_2 feedback = (Q.b0_2) this.fifth;
                    return MemberFeedbackKt$MemberFeedbackSheet$2$1$8$1$1.onSendResult((H3.c_2) this.first, (String) this.second, (H3.a_2) this.third, trimmed, feedback, requestMagicPin);
                }
            case 3:
                {
                    boolean checked = (Boolean) arg;
                    String title = (String) this.third;
                    String description = (String) this.fourth;
                    return SettingsScreensKt$MessagingToggleRow$1.onToggle((View) this.first, (H3.c_2) this.fifth, (String) this.second, title, description, checked);
                }
            case 4:
                {
                    // Case 4 and case 8 both take a u.q_2 argument but need different captured
                    // types, so swapping their indices makes the casts fail.
                    u.q_2 query = (u.q_2) arg;
                    ServerAdmin client2 = (ServerAdmin) this.third;
                    Q.b0_2 refreshTick2 = (Q.b0_2) this.fourth;
                    return AdminScreensKt.AdminMembers2((Q.b0_2) this.fifth, (H3.c_2) this.first, client2, refreshTick2, (Q.Y_2) this.second, query);
                }
            case 5:
                {
                    String value = (String) arg;
                    String reportTitle = (String) this.third;
                    Q.b0_2 reportMessage = (Q.b0_2) this.fifth;
                    return ChatScreenKt.submitChatReport((H3.c_2) this.first, (String) this.second, reportTitle, reportMessage, (Q.b0_2) this.fourth, value);
                }
            case 6:
                {
                    // The handler gets first, then the store from fifth, scope from second,
                    // context from third, auth from fourth, and the argument last.
                    ServerAuth auth = (ServerAuth) this.fourth;
                    Q.G owner = (Q.G) arg;
                    NativeStore store = (NativeStore) this.fifth;
                    Q3.B_2 scope = (Q3.B_2) this.second;
                    Context context = (Context) this.third;
                    return ServerAccountGateKt.registerLifecycleObserver((androidx.lifecycle.u_2) this.first, store, scope, context, auth, owner);
                }
            case 7:
                {
                    NotificationItem item = (NotificationItem) arg;
                    V3.e_2 onSuggestClick = (V3.e_2) this.second;
                    String fromEmail = (String) this.third;
                    return SettingsScreensKt.NotificationsScreenEntry((M.k4) this.first, (NativeStore) this.fifth, onSuggestClick, fromEmail, (String) this.fourth, item);
                }
            case 8:
                {
                    u.q_2 query2 = (u.q_2) arg;
                    Q.b0_2 state = (Q.b0_2) this.fifth;
                    String url = (String) this.third;
                    return SettingsScreensKt.settingsItem((NativeStore) this.first, (H3.a_2) this.second, state, url, (String) this.fourth, query2);
                }
            default:
                {
                    // Every slot is cast to String or List here, so only the general constructor
                    // can build a working instance for this branch; the typed constructors all set
                    // a listed index.
                    Profile profile = (Profile) arg;
                    List gall = (List) this.second;
                    String role2 = (String) this.third;
                    return WorldPolicyKt.evaluateProfile((String) this.first, (String) this.fifth, gall, role2, (String) this.fourth, profile);
                }
        }
    }

    /**
     * Sets index 4; the Q.Y_2 value goes into second, which case 4 passes last among the captured
     * values, just before the argument.
     */
    public SwitchCallback(Q.b0_2 mutableState, H3.c_2 function1, ServerAdmin serverAdmin, Q.b0_2 mutableState2, Q.Y_2 mutableIntState) {
        this.index = 4;
        this.fifth = mutableState;
        this.first = function1;
        this.third = serverAdmin;
        this.fourth = mutableState2;
        this.second = mutableIntState;
    }

    public SwitchCallback(H3.c_2 function1, String str, H3.a_2 function0, String str2, Q.b0_2 mutableState) {
        this.index = 2;
        this.first = function1;
        this.second = str;
        this.third = function0;
        this.fourth = str2;
        this.fifth = mutableState;
    }

    /**
     * Sets index 8; the two strings land in third and fourth, and case 8 passes them in that order
     * after the state from fifth.
     */
    public SwitchCallback(NativeStore store, H3.a_2 function0, String str, String str2, Q.b0_2 mutableState) {
        this.index = 8;
        this.first = store;
        this.second = function0;
        this.fifth = mutableState;
        this.third = str;
        this.fourth = str2;
    }

    /**
     * General constructor. Its parameter order is first, fifth, second, third, fourth, so
     * arguments do not land in the slot matching their position, and nothing checks their types
     * against the index.
     */
    public SwitchCallback(Object first, Object fifth, Object second, Object third, Object fourth, int index) {
        this.index = index;
        this.first = first;
        this.fifth = fifth;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
