/*
 * Captures seven values of any type plus a kind. When invoked with one argument, it casts the
 * captures and that argument to the parameter types of one static handler and returns that
 * handler's result. Six constructors each fix their own kind (0, 3, 4, 5, 6 or 7) and their own
 * mapping of argument positions onto fields. One more takes the kind from the caller and is the
 * only route to kinds 1 and 2. Field names say little about content: the same field holds a state
 * in one kind and a string or store in another.
 */
package com.brarito.bonfoyer;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.brarito.bonfoyer.data.Profile;

import java.util.List;

import org.json.JSONObject;

// Runs one of several one-argument actions over seven captured values, chosen by kind.
public final class ActionLambda implements b4.c_2 {
    /**
     * Kinds 0 to 6 have their own case, and every other value, including 7, runs onRecordToggle.
     */
    public final int kind;
    public final Object state;
    public final Object owner;
    public final Object store;
    public final Object callback;
    public final Object secondary;
    public final Object extra;
    public final Object text;

    /**
     * Fixes kind 4. Every capture except owner is a state, and the case passes state first and
     * then owner, matching settingsItems' parameter order.
     */
    public ActionLambda(Q.d0_2 state, NativeStore owner, Q.d0_2 store, Q.d0_2 callback, Q.d0_2 secondary, Q.d0_2 extra, Q.d0_2 text) {
        this.kind = 4;
        this.state = state;
        this.owner = owner;
        this.store = store;
        this.callback = callback;
        this.secondary = secondary;
        this.extra = extra;
        this.text = text;
    }

    public ActionLambda(Context owner, NativeStore store, String text, String callback, b4.a_2 secondary, Q.d0_2 state, Q.d0_2 extra) {
        this.kind = 5;
        this.owner = owner;
        this.store = store;
        this.text = text;
        this.callback = callback;
        this.secondary = secondary;
        this.state = state;
        this.extra = extra;
    }

    /**
     * Takes the kind from the caller. With kind 1, callback is later cast to p4.e_2 rather than
     * k4.B_2, so the value passed must also be of that type or invoke throws ClassCastException.
     * Any kind other than 1 or 2 hands these values to a handler expecting different types.
     */
    public ActionLambda(b4.c_2 owner, M.k4_2 store, k4.B_2 callback, Q.d0_2 state, b4.c_2 secondary, String text, String extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.store = store;
        this.callback = callback;
        this.state = state;
        this.secondary = secondary;
        this.text = text;
        this.extra = extra;
    }

    public ActionLambda(b4.c_2 owner, String text, String store, NativeStore callback, Q.d0_2 state, Q.d0_2 secondary, Q.d0_2 extra) {
        this.kind = 3;
        this.owner = owner;
        this.text = text;
        this.store = store;
        this.callback = callback;
        this.state = state;
        this.secondary = secondary;
        this.extra = extra;
    }

    /**
     * Fixes kind 6, where state holds a List rather than a state value, and callback and secondary
     * hold strings.
     */
    public ActionLambda(b4.e_2 owner, List state, b4.c_2 store, String text, String callback, String secondary, b4.a_2 extra) {
        this.kind = 6;
        this.owner = owner;
        this.state = state;
        this.store = store;
        this.text = text;
        this.callback = callback;
        this.secondary = secondary;
        this.extra = extra;
    }

    public ActionLambda(AdminRunner owner, Q.d0_2 state, Q.a0_2 store, Q.a0_2 callback, ServerAdmin secondary, JSONObject extra, String text) {
        this.kind = 0;
        this.owner = owner;
        this.state = state;
        this.store = store;
        this.callback = callback;
        this.secondary = secondary;
        this.extra = extra;
        this.text = text;
    }

    /**
     * Fixes kind 7, which reaches the default case. Store holds the View and text holds the String
     * passed on to onRecordToggle.
     */
    public ActionLambda(VoiceRecorder owner, View store, String text, Q.d0_2 state, Q.d0_2 callback, Q.d0_2 secondary, Q.d0_2 extra) {
        this.kind = 7;
        this.owner = owner;
        this.store = store;
        this.text = text;
        this.state = state;
        this.callback = callback;
        this.secondary = secondary;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object v) {
        switch (this.kind) {
            case 0:
                return AdminScreensKt.onAdminReview((AdminRunner) this.owner, (Q.d0_2) this.state, (Q.a0_2) this.store, (Q.a0_2) this.callback, (ServerAdmin) this.secondary, (JSONObject) this.extra, (String) this.text, (String) v);
            case 1:
                // Cases 1 and 2 pass the same fields in the same order. They differ only in the
                // handler called and in the cast applied to callback.
                return DiscoverScreensKt.onProfileOpen((b4.c_2) this.owner, (M.k4_2) this.store, (p4.e_2) this.callback, (Q.d0_2) this.state, (b4.c_2) this.secondary, (String) this.text, (String) this.extra, (Profile) v);
            case 2:
                return DiscoverScreensKt.onProfileSelect((b4.c_2) this.owner, (M.k4_2) this.store, (k4.B_2) this.callback, (Q.d0_2) this.state, (b4.c_2) this.secondary, (String) this.text, (String) this.extra, (Profile) v);
            case 3:
                return ProfileScreensKt.onPhotoPicked((b4.c_2) this.owner, (String) this.text, (String) this.store, (NativeStore) this.callback, (Q.d0_2) this.state, (Q.d0_2) this.secondary, (Q.d0_2) this.extra, (Uri) v);
            case 4:
                return SettingsScreensKt.settingsItems((Q.d0_2) this.state, (NativeStore) this.owner, (Q.d0_2) this.store, (Q.d0_2) this.callback, (Q.d0_2) this.secondary, (Q.d0_2) this.extra, (Q.d0_2) this.text, (u.q_2) v);
            case 5:
                return SettingsScreensKt.onSettingToggle((Context) this.owner, (NativeStore) this.store, (String) this.text, (String) this.callback, (b4.a_2) this.secondary, (Q.d0_2) this.state, (Q.d0_2) this.extra, (Boolean) v);
            case 6:
                return SpaceScreensKt.spaceSectionItems((b4.e_2) this.owner, (List) this.state, (b4.c_2) this.store, (String) this.text, (String) this.callback, (String) this.secondary, (b4.a_2) this.extra, (u.q_2) v);
            default:
                return VoiceMessagesKt.onRecordToggle((VoiceRecorder) this.owner, (View) this.store, (String) this.text, (Q.d0_2) this.state, (Q.d0_2) this.callback, (Q.d0_2) this.secondary, (Q.d0_2) this.extra, (Boolean) v);
        }
    }
}
