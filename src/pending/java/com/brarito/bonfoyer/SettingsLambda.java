/*
 * Wraps three one-argument callbacks in one class. Each constructor sets a mode from 0 to 2 and
 * spreads its arguments over the shared slots source, owner, label, flag, state, extra and detail.
 * Invoke casts them back for buildProfessionList, dismissProfileAndShowUndo or notificationRow.
 * The invoke argument means something different per mode (a u.q_2 in mode 0, a Profile in mode 1,
 * a Boolean in mode 2) and is always passed last.
 */
package com.brarito.bonfoyer;

import android.view.View;

import com.brarito.bonfoyer.data.Profile;

import java.util.List;

/** buildProfessionList(...) / dismissProfileAndShowUndo(...) / notificationRow(...) */
public final class SettingsLambda implements b4.c_2 {
    public final int mode;
    public final Object source;
    public final Object owner;
    public final String label;
    public final boolean flag;
    public final Q.d0_2 state;
    public final Object extra;
    public final Object detail;

    /**
     * The first parameter goes to state, while the second and third states go to extra and detail;
     * invoke passes them in that order after the flag.
     */
    public SettingsLambda(Q.d0_2 state, List list, String label, NativeStore dataStore, boolean flag, Q.d0_2 secondState, Q.d0_2 thirdState) {
        this.mode = 0;
        this.source = list;
        this.owner = dataStore;
        this.label = label;
        this.flag = flag;
        this.state = state;
        this.extra = secondState;
        this.detail = thirdState;
    }

    /**
     * Here source holds the p4.e_2 loader and extra holds the M.k4_2 value, while detail stays a
     * String.
     */
    public SettingsLambda(NativeStore dataStore, boolean flag, p4.e_2 loader, Q.d0_2 state, M.k4_2 scope, String label, String detail) {
        this.mode = 1;
        this.owner = dataStore;
        this.flag = flag;
        this.source = loader;
        this.state = state;
        this.extra = scope;
        this.label = label;
        this.detail = detail;
    }

    public SettingsLambda(View view, b4.c_2 handler, boolean flag, String label, String extra, String detail, Q.d0_2 state) {
        this.mode = 2;
        this.source = view;
        this.owner = handler;
        this.flag = flag;
        this.label = label;
        this.extra = extra;
        this.detail = detail;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.mode) {
            case 0: {
                u.q_2 listScope = (u.q_2) arg;
                List list = (List) this.source;
                NativeStore dataStore = (NativeStore) this.owner;
                String label = this.label;
                boolean flag = this.flag;
                Q.d0_2 state = this.state;
                Q.d0_2 secondState = (Q.d0_2) this.extra;
                Q.d0_2 thirdState = (Q.d0_2) this.detail;
                return ProfileScreensKt$IdentityProfileScreen$3.buildProfessionList(list, dataStore, label, flag, state, secondState, thirdState, listScope);
            }
            case 1: {
                Profile profile = (Profile) arg;
                NativeStore dataStore = (NativeStore) this.owner;
                boolean flag = this.flag;
                p4.e_2 loader = (p4.e_2) this.source;
                Q.d0_2 state = this.state;
                M.k4_2 scope = (M.k4_2) this.extra;
                String label = this.label;
                String detail = (String) this.detail;
                return ProfileDismissalKt.dismissProfileAndShowUndo(dataStore, flag, loader, state, scope, label, detail, profile);
            }
            default: {
                // Unboxing throws NullPointerException if the argument is null, and the cast
                // throws ClassCastException if it is not a Boolean.
                boolean checked = (Boolean) arg;
                String title = this.label;
                String extra = (String) this.extra;
                String detail = (String) this.detail;
                Q.d0_2 state = this.state;
                // The view and handler are read straight from source and owner, in the same order
                // the constructor stored them.
                return SettingsScreensKt.notificationRow((View) this.source, (b4.c_2) this.owner, this.flag, title, extra, detail, state, checked);
            }
        }
    }
}
