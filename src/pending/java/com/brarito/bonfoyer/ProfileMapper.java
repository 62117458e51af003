/*
 * Passes a single argument to one of six lambda bodies chosen by mode, casting it to whatever type
 * that body expects.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Profile;

public final class ProfileMapper implements b4.c_2 {
    // Selects which single-argument lambda body to run.
    public final int mode;

    public ProfileMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object receiver) {
        // The cast depends on mode: Profile for 0 and 1, String for 2, Q.H for 3, j4.e_2 for 4 and
        // O3.i_2 otherwise. An argument of the wrong type throws ClassCastException.
        int mode = this.mode;
        if (mode == 0) {
            return SpaceScreensKt.MoreScreen$lambda$8$lambda$6$lambda$4((Profile) receiver);
        }
        if (mode == 1) {
            return SpaceScreensKt.MoreScreen$lambda$8$lambda$7((Profile) receiver);
        }
        if (mode == 2) {
            return VoiceMessagesKt.ChatVoiceBubble$lambda$49((String) receiver);
        }
        if (mode == 3) {
            return WeddingKt.WeddingDropHost$lambda$12$lambda$11((Q.H) receiver);
        }
        if (mode == 4) {
            return WorldPolicyKt.profileOf$lambda$5$lambda$3((j4.e_2) receiver);
        }
        return WorldPolicyKt.profileOf$lambda$6((O3.i_2) receiver);
    }
}
