/*
 * Captures one boolean and three untyped values into a no-argument action. When run, it passes
 * them to one of seven handlers chosen by the variant, casting each value to what that handler
 * expects. Four typed constructors fix variants 1, 2, 3 and 5 and check value types when the
 * object is built. The general constructor takes any variant and leaves type agreement to the
 * caller, so a mismatch only shows up as a ClassCastException on invoke. Each case passes the
 * boolean and the three values in its own order, not in field order.
 */
package com.brarito.bonfoyer;

import android.view.View;

import java.util.List;
import java.util.Set;

/**
 * No-argument action that forwards a captured flag and three captured values
 * to the handler selected by {@link #variant}.
 */
public final class ScreenActionThunk2 implements b4.a_2 {

    public final int variant;
    public final boolean primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    /**
     * This is the only way to build variants 0, 4 and 6, because no typed constructor sets them.
     */
    public ScreenActionThunk2(int variant, Object secondary, Object tertiary,
                              Object quaternary, boolean primary) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    @Override
    public Object invoke() {
        switch (variant) {
            case 0: return DiscoverScreensKt$DiscoverScreen$27$9$3$1$2$6$1.setReligionFilter(primary, (Set) secondary, (String) tertiary, (Q.d0_2) quaternary);
            // Quaternary is passed before tertiary here, matching how the variant 1 constructor
            // stores its two Q.d0_2 arguments.
            case 1: return ProfileScreensKt$ProfileFullScreen$8$1$1$2$2$3.dismissMenuAndBlock(primary, (b4.a_2) secondary, (Q.d0_2) quaternary, (Q.d0_2) tertiary);
            case 2: return ReactionsKt$ReactionPaletteSheet$1$1$1$1.pickReaction((View) secondary, (b4.c_2) quaternary, primary, (String) tertiary);
            case 3: return NativeStore.applyUserToggle((NativeStore) secondary, (String) tertiary, primary, (b4.a_2) quaternary);
            // Both tertiary and quaternary are cast to String here, so a caller building variant 4
            // must store strings in both.
            case 4: return NativeStore.applyNamedUserToggle(primary, (NativeStore) secondary, (String) tertiary, (String) quaternary);
            case 5: return ProfileScreensKt.saveProfileSlot((ProfileSaveSlot) secondary, primary, (b4.a_2) tertiary, (b4.a_2) quaternary);
            // Covers variant 6 and any other value outside 0 to 5.
            default: return ServerProfile.applyProfileList(primary, (ServerProfile) secondary, (List) tertiary, (b4.a_2) quaternary);
        }
    }

    /**
     * Fixes variant 2. The View and the one-argument callback are checked by type at construction.
     */
    public ScreenActionThunk2(View secondary, b4.c_2 quaternary, boolean primary, String tertiary) {
        variant = 2;
        this.secondary = secondary;
        this.quaternary = quaternary;
        this.primary = primary;
        this.tertiary = tertiary;
    }

    public ScreenActionThunk2(NativeStore secondary, String tertiary, boolean primary, b4.a_2 quaternary) {
        variant = 3;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.primary = primary;
        this.quaternary = quaternary;
    }

    public ScreenActionThunk2(ProfileSaveSlot secondary, boolean primary, b4.a_2 tertiary, b4.a_2 quaternary) {
        variant = 5;
        this.secondary = secondary;
        this.primary = primary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    public ScreenActionThunk2(boolean primary, b4.a_2 secondary, Q.d0_2 quaternary, Q.d0_2 tertiary) {
        variant = 1;
        this.primary = primary;
        this.secondary = secondary;
        this.quaternary = quaternary;
        this.tertiary = tertiary;
    }
}
