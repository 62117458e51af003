/*
 * Two-argument callback that forwards its captured store, two b4.a_2 values, b4.c_2 and limit,
 * followed by the call's Q.m_2 and unboxed Integer, to one of seven ProfileScreensKt functions
 * selected by caseIndex. Every branch uses the same argument order, so only the target function
 * changes. Cases 0 to 3 and 5 have their own branches, 4 drops through to
 * verificationProfileScreen, and anything else, for example 6, reaches identityProfileScreen.
 */
package com.brarito.bonfoyer;

public final class ProfileActionLambda implements b4.e_2 {
    public final int caseIndex;
    public final b4.c_2 owner;
    public final NativeStore store;
    public final b4.a_2 action;
    /**
     * Passed unchanged as the fifth argument to every target, just before the call's own two
     * arguments.
     */
    public final int limit;
    public final b4.a_2 action2;

    /**
     * The parameter order differs from the order used in invoke, which is store, action, action2,
     * owner, limit; swapping action and action2 at a call site changes which b4.a_2 each target
     * receives.
     */
    public ProfileActionLambda(NativeStore store, b4.a_2 action, b4.a_2 action2, b4.c_2 owner, int limit, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.store = store;
        this.action = action;
        this.action2 = action2;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The cases are listed out of numeric order; a switch matches by value, so the order of
        // the branches has no effect.
        switch (this.caseIndex) {
            default: {
                Q.m_2 composer = (Q.m_2)object;
                // In every branch a null second argument throws NullPointerException on unboxing.
                int n = (Integer)object2;
                b4.c_2 transform = this.owner;
                int n2 = this.limit;
                return ProfileScreensKt.identityProfileScreen(this.store, this.action, this.action2, transform, n2, composer, n);
            }
            case 5: {
                Q.m_2 composer = (Q.m_2)object;
                int n = (Integer)object2;
                b4.c_2 transform = this.owner;
                int n3 = this.limit;
                return ProfileScreensKt.createPreferencesProfileState(this.store, this.action, this.action2, transform, n3, composer, n);
            }
            case 3: {
                Q.m_2 composer = (Q.m_2)object;
                int n = (Integer)object2;
                b4.c_2 transform = this.owner;
                int n4 = this.limit;
                return ProfileScreensKt.lifeProjectScreen(this.store, this.action, this.action2, transform, n4, composer, n);
            }
            case 1: {
                Q.m_2 composer = (Q.m_2)object;
                int n = (Integer)object2;
                b4.c_2 transform = this.owner;
                int n5 = this.limit;
                return ProfileScreensKt.preferencesProfileFormAction(this.store, this.action, this.action2, transform, n5, composer, n);
            }
            case 0: {
                Q.m_2 composer = (Q.m_2)object;
                int n = (Integer)object2;
                b4.c_2 transform = this.owner;
                int n6 = this.limit;
                return ProfileScreensKt.lifeProjectFormAction(this.store, this.action, this.action2, transform, n6, composer, n);
            }
            case 2: {
                Q.m_2 composer = (Q.m_2)object;
                int n = (Integer)object2;
                b4.c_2 transform = this.owner;
                int n7 = this.limit;
                return ProfileScreensKt.photosProfileScreen(this.store, this.action, this.action2, transform, n7, composer, n);
            }
            // Case 4 leaves the switch and runs the final call.
            case 4: 
        }
        Q.m_2 composer = (Q.m_2)object;
        int n = (Integer)object2;
        b4.c_2 transform = this.owner;
        int n8 = this.limit;
        return ProfileScreensKt.verificationProfileScreen(this.store, this.action, this.action2, transform, n8, composer, n);
    }
}
