/*
 * One class serves five different two-argument callbacks. mode chooses the target function, and
 * the five Object fields act as general slots whose meaning depends on mode. invoke casts each
 * slot back to the type that mode's target expects and passes mask and changed before the two call
 * arguments. The three constructors fill the slots in different ways, so a caller must choose the
 * constructor and mode together.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Profile;

import java.util.List;

// Dispatches two-argument recomposition callbacks by mode.
public final class ScreenBiDispatcher implements b4.e_2 {
    /**
     * Values 0 to 3 select explicit branches, and any other value falls to settingsRowRecompose.
     */
    public final int mode;
    public final Object store;
    public final Object profile;
    public final Object id;
    public final Object state;
    public final Object items;
    public final int mask;
    public final int changed;

    /**
     * Always sets mode 2. It stores items and state in the slots that the chatMatchBannerRecompose
     * branch reads as List and c0.q_2.
     */
    public ScreenBiDispatcher(NativeStore store, Profile profile, Long id, List items, c0.q_2 state, int mask, int changed) {
        this.mode = 2;
        this.store = store;
        this.profile = profile;
        this.id = id;
        this.items = items;
        this.state = state;
        this.mask = mask;
        this.changed = changed;
    }

    /**
     * Fills the slots in plain positional order. The caller must pass objects whose runtime types
     * match the casts in the branch for the given mode, or invoke throws ClassCastException.
     */
    public ScreenBiDispatcher(Object store, Object profile, Object id, Object state, Object items, int mask, int changed, int mode) {
        this.mode = mode;
        this.store = store;
        this.profile = profile;
        this.id = id;
        this.state = state;
        this.items = items;
        this.mask = mask;
        this.changed = changed;
    }

    /**
     * Puts text into profile and action into store. This matches mode 1 and the default branch,
     * which read profile as a String and store as a b4.a_2. Example: with mode 1, invoke calls
     * reportReasonDialog(text, action, state, id, items, mask, changed, ...).
     */
    public ScreenBiDispatcher(String text, b4.a_2 action, Object state, String id, Object items, int mask, int changed, int mode) {
        this.mode = mode;
        this.profile = text;
        this.store = action;
        this.state = state;
        this.id = id;
        this.items = items;
        this.mask = mask;
        this.changed = changed;
    }

    /**
     * Every branch unboxes p2, so a null p2 throws NullPointerException whatever the mode.
     */
    @Override public final Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 0: {
                Q.m_2 c = (Q.m_2) p1;
                int i = (Integer) p2;
                int lo = mask;
                int hi = changed;
                return AdminScreensKt.AdminImage2((ServerAdmin) store, (String) profile, (String) id, (c0.q_2) state, (j0.a0_2) items, lo, hi, c, i);
            }
            case 1: {
                Q.m_2 c = (Q.m_2) p1;
                int i = (Integer) p2;
                int lo = mask;
                int hi = changed;
                return ChatScreenKt.reportReasonDialog((String) profile, (b4.a_2) store, (b4.c_2) state, (String) id, (String) items, lo, hi, c, i);
            }
            case 2: {
                Q.m_2 c = (Q.m_2) p1;
                int i = (Integer) p2;
                int lo = mask;
                int hi = changed;
                return MatchesKt.chatMatchBannerRecompose((NativeStore) store, (Profile) profile, (Long) id, (List) items, (c0.q_2) state, lo, hi, c, i);
            }
            case 3: {
                Q.m_2 c = (Q.m_2) p1;
                int i = (Integer) p2;
                int lo = mask;
                int hi = changed;
                return ProfileScreensKt.profileOverviewAction((NativeStore) store, (b4.a_2) profile, (b4.c_2) id, (b4.a_2) state, (b4.c_2) items, lo, hi, c, i);
            }
            // Also handles every mode outside 0 to 3.
            default: {
                Q.m_2 c = (Q.m_2) p1;
                int i = (Integer) p2;
                int lo = mask;
                int hi = changed;
                return SettingsScreensKt.settingsRowRecompose((String) profile, (b4.a_2) store, (p0.f_2) state, (String) id, (b4.a_2) items, lo, hi, c, i);
            }
        }
    }
}
