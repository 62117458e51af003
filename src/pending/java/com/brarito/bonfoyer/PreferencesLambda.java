/*
 * Defers a SharedPreferences update. Kind 0 calls hideSafetyBanner and any other kind calls
 * finishSafetyReminder, each with the captured preferences, key and state.
 */
package com.brarito.bonfoyer;

import android.content.SharedPreferences;

public final class PreferencesLambda implements b4.a_2 {
    public final int kind;
    public final SharedPreferences preferences;
    public final String key;
    public final Q.d0_2 state;
public PreferencesLambda(SharedPreferences preferences, String key, Q.d0_2 state, int kind) {
    this.kind = kind;
    this.preferences = preferences;
    this.key = key;
    this.state = state;
}

@Override
public final Object invoke() {
    // kind is stored without a range check, so 1 and every other non-zero value reach
    // finishSafetyReminder.
    switch (kind) {
                case 0: {
                    Q.d0_2 state = this.state;
                    return ChatScreenKt$ChatScreen$48$6$1$1$1.hideSafetyBanner(preferences, key, state);
                }
                default: {
                    Q.d0_2 state = this.state;
                    return HomeScreenKt$HomeScreen$15$2$1$11.finishSafetyReminder(preferences, key, state);
                }
            }
}
}
