/*
 * Captures ten values once and, when invoked with a u.q_2 argument, passes them all plus that
 * argument to SettingsScreensKt.notificationSettingsSection; there is no kind switch, so every
 * call takes the same path.
 */
package com.brarito.bonfoyer;

import android.content.Context;

public final class SettingsScreenAction implements b4.c_2 {
    public final String email;
    public final boolean rememberMe;
    public final NativeStore store;
    public final String token;
    public final d.i_2 launcher;
    public final String deviceId;
    public final Q.d0_2 firstState;
    public final Q.d0_2 secondState;
    public final b4.a_2 onDone;
    public final android.content.Context context;

    /**
     * Constructor order differs from field order: context comes fifth here, and onDone precedes
     * the two Q.d0_2 states.
     */
    public SettingsScreenAction(
            String email, boolean rememberMe, NativeStore store, String token, android.content.Context context,
            d.i_2 launcher, String deviceId, b4.a_2 onDone,
            Q.d0_2 firstState, Q.d0_2 secondState) {
        this.email = email;
        this.rememberMe = rememberMe;
        this.store = store;
        this.token = token;
        this.context = context;
        this.launcher = launcher;
        this.deviceId = deviceId;
        this.onDone = onDone;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object obj) {
        u.q_2 notificationsChromeLazyList = (u.q_2) obj;
        b4.a_2 checkAndDismiss = this.onDone;
        Q.d0_2 whatsappSessionExists = this.firstState;
        // Arguments go out in the constructor's order with the invoke argument last; reordering
        // them changes which value the callee sees in each slot, and several slots share a type,
        // so the compiler would not catch a swap.
        return SettingsScreensKt.notificationSettingsSection(
                this.email, this.rememberMe, this.store, this.token, this.context, this.launcher, this.deviceId,
                checkAndDismiss, whatsappSessionExists, this.secondState, notificationsChromeLazyList);
    }
}
