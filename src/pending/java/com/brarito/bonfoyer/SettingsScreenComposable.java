/*
 * Stores every argument settingsContent needs except the last two, so the call can be replayed
 * later with only those two supplied. There is no kind field, and invoke always goes to
 * SettingsScreensKt.settingsContent. The fields hold references to the sets, list, profiles and
 * callbacks, so changes made to those objects after construction show up on the next invoke.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Profile;

import java.util.List;
import java.util.Set;

public final class SettingsScreenComposable implements b4.e_2 {
    public final NativeStore nativeStore;
    public final Set set;
    public final b4.c_2 callback;
    public final b4.a_2 action;
    public final b4.a_2 action2;
    public final b4.c_2 callback2;
    public final b4.a_2 action3;
    public final int index;
    public final boolean flag;
    public final List list;
    public final Profile profile;
    public final Profile profile2;
    public final Profile profile3;
    public final b4.a_2 action4;
    public final b4.c_2 callback3;
    public final b4.a_2 action5;
    public final Set set2;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Parameter order mirrors the settingsContent argument order exactly, including the three
     * trailing ints changed, changed1 and defaults. Swapping two arguments of the same type, such
     * as action and action2, or profile and profile2, still compiles but silently changes
     * behaviour.
     */
    public SettingsScreenComposable(NativeStore nativeStore, Set set, b4.c_2 callback, b4.a_2 action, b4.a_2 action2, b4.c_2 callback2, b4.a_2 action3, int index, boolean flag, List list, Profile profile, Profile profile2, Profile profile3, b4.a_2 action4, b4.c_2 callback3, b4.a_2 action5, Set set2, int changed, int changed1, int defaults) {
        this.nativeStore = nativeStore;
        this.set = set;
        this.callback = callback;
        this.action = action;
        this.action2 = action2;
        this.callback2 = callback2;
        this.action3 = action3;
        this.index = index;
        this.flag = flag;
        this.list = list;
        this.profile = profile;
        this.profile2 = profile2;
        this.profile3 = profile3;
        this.action4 = action4;
        this.callback3 = callback3;
        this.action5 = action5;
        this.set2 = set2;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Q.m_2 composer = (Q.m_2) obj;
        // Unboxing throws NullPointerException when the second argument is null.
        int intValue = (Integer) obj2;
        NativeStore nativeStore = this.nativeStore;
        Set set = this.set;
        b4.c_2 callback = this.callback;
        b4.a_2 action = this.action;
        b4.a_2 action2 = this.action2;
        b4.c_2 callback2 = this.callback2;
        b4.a_2 action3 = this.action3;
        int index = this.index;
        boolean flag = this.flag;
        List list = this.list;
        Profile profile = this.profile;
        Profile profile2 = this.profile2;
        Profile profile3 = this.profile3;
        // The first thirteen fields go through locals and the rest are read directly; either way
        // the arguments reach settingsContent in field-declaration order, with the cast first
        // argument and the unboxed second argument at the end.
        return SettingsScreensKt.settingsContent(nativeStore, set, callback, action, action2, callback2, action3, index, flag, list, profile, profile2, profile3, this.action4, this.callback3, this.action5, this.set2, this.changed, this.changed1, this.defaults, composer, intValue);
    }
}
