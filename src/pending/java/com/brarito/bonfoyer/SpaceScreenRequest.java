/*
 * Packages seven captured values into a two-argument callback. invoke casts its first argument to
 * Q.m_2, unboxes its second as an Integer, and hands both, after all the captures, to a
 * SpaceScreensKt function. Variant 0 reaches contactsScreenLambda and every other variant reaches
 * contactsScreenWrapper, with the same argument order in both.
 */
package com.brarito.bonfoyer;

import java.util.Set;

// Two-argument callback that forwards its captured values, plus the call's own
// arguments, to one of two space screen functions selected by the variant.
public final class SpaceScreenRequest implements b4.e_2 {
    public final int pageSize;
    public final int pageIndex;
    public final int variant;
    public final Set members;
    public final String title;
    public final b4.c_2 onSelect;
    public final b4.a_2 onAction;

    public SpaceScreenRequest(Set set, String title, b4.c_2 onSelect, b4.a_2 onAction, int pageSize, int pageIndex, int variant) {
        this.variant = variant;
        this.members = set;
        this.title = title;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // Any variant other than 0, including negatives, falls to the default branch. A flagsArg
        // that is not an Integer throws ClassCastException, and a null one throws
        // NullPointerException when unboxed.
        switch (this.variant) {
            case 0:
                Q.m_2 composer = (Q.m_2) composerArg;
                int intValue = ((Integer) flagsArg).intValue();
                return SpaceScreensKt.contactsScreenLambda(this.members, this.title, this.onSelect, this.onAction, this.pageSize, this.pageIndex, composer, intValue);
            default:
                Q.m_2 composer2 = (Q.m_2) composerArg;
                int intValue2 = ((Integer) flagsArg).intValue();
                return SpaceScreensKt.contactsScreenWrapper(this.members, this.title, this.onSelect, this.onAction, this.pageSize, this.pageIndex, composer2, intValue2);
        }
    }
}
