/*
 * Stores an int, two Object slots and a changed value so that a two-argument invoke can call one
 * of six screen functions spread across several files. The slots first and second hold different
 * types for each kind and are cast back in invoke, so kind and slot contents must be set together
 * by a matching constructor.
 */
package com.brarito.bonfoyer;

import java.util.List;

public final class MultiScreenComposable implements b4.e_2 {
    // Selects which composable this lambda forwards to.
    public final int kind;
    public final int value;
    public final Object first;
    public final Object second;
    public final int changed;

    /**
     * Fixes kind 5, spaceActions, which reads both slots as b4.a_2 and passes value first.
     */
    public MultiScreenComposable(int value, b4.a_2 first, b4.a_2 second, int changed) {
        this.kind = 5;
        this.value = value;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any kind above 4, or a negative one, reaches the default branch.
        switch (this.kind) {
            case 0:
                Q.m_2 composer = (Q.m_2) obj;
                int intValue = (Integer) obj2;
                return AdminScreensKt.contentPanel((c0.q_2) this.first, (b4.f_2) this.second, this.value, this.changed, composer, intValue);
            case 1:
                Q.m_2 composer2 = (Q.m_2) obj;
                int intValue2 = (Integer) obj2;
                return MessagesScreenKt.conversationList((List) this.first, this.value, (b4.a_2) this.second, this.changed, composer2, intValue2);
            case 2:
                Q.m_2 composer3 = (Q.m_2) obj;
                int intValue3 = (Integer) obj2;
                // Here second holds the NativeStore and first holds the c0.q_2, which is the
                // layout the (Object second, c0.q_2 first) constructor produces.
                return SettingsScreensKt.storeSettings((NativeStore) this.second, (c0.q_2) this.first, this.value, this.changed, composer3, intValue3);
            case 3:
                Q.m_2 composer4 = (Q.m_2) obj;
                int intValue4 = (Integer) obj2;
                return SettingsScreensKt.settingsSection((b4.a_2) this.first, (b4.e_2) this.second, this.value, this.changed, composer4, intValue4);
            case 4:
                Q.m_2 composer5 = (Q.m_2) obj;
                int intValue5 = (Integer) obj2;
                return SnackbarsKt.appSnackbarHost((M.k4_2) this.second, (c0.q_2) this.first, this.value, this.changed, composer5, intValue5);
            default:
                Q.m_2 composer6 = (Q.m_2) obj;
                int intValue6 = (Integer) obj2;
                return SpaceScreensKt.spaceActions(this.value, (b4.a_2) this.first, (b4.a_2) this.second, this.changed, composer6, intValue6);
        }
    }

    /**
     * The caller supplies kind, and first and second are stored under their own names, unlike the
     * next constructor.
     */
    public MultiScreenComposable(Object first, O3.c_2 second, int value, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.value = value;
        this.changed = changed;
    }

    /**
     * Parameter order swaps the slots: the leading Object lands in second and the c0.q_2 in first,
     * which matches cases 0, 2 and 4, all of which read first as c0.q_2.
     */
    public MultiScreenComposable(Object second, c0.q_2 first, int value, int changed, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.value = value;
        this.changed = changed;
    }

    /**
     * Fixes kind 1, conversationList, which reads first as a List and second as b4.a_2.
     */
    public MultiScreenComposable(List first, int value, b4.a_2 second, int changed) {
        this.kind = 1;
        this.first = first;
        this.value = value;
        this.second = second;
        this.changed = changed;
    }
}
