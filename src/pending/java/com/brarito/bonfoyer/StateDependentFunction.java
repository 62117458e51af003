/*
 * Holds the arguments for one of four content calls that take a composer and an integer flag word.
 * The first constructor takes its variant from its last argument (0 for messages, 1 for motion, 2
 * for profile dismissal), and the second always sets 3 for the profile section call. invoke casts
 * target and callback to the types the chosen variant needs.
 */
package com.brarito.bonfoyer;

import java.util.List;

/** Composable content for messages, motion, profile dismissal or profile sections, chosen by {@code variant}. */
public final class StateDependentFunction implements H3.e_2 {
    public final int variant;
    /**
     * Its type depends on the variant: a List for 0, an OverlayBackState for 1, a NativeStore for
     * 2, and a String for 3.
     */
    public final Object target;
    public final boolean flag;
    /**
     * Declared as u3.c_2 but cast to H3.a_2, H3.f_2 or H3.e_2 depending on the variant, so the
     * object that is passed in must also implement the type its variant expects.
     */
    public final u3.c_2 callback;
    public final int changed;

    /**
     * The last argument is the variant and the one before it is the changed value; giving 3 here
     * reaches the profile section call with a target that will fail the String cast unless it is
     * one.
     */
    public StateDependentFunction(Object obj, boolean z, u3.c_2 function, int i4, int i5) {
        this.variant = i5;
        this.target = obj;
        this.flag = z;
        this.callback = function;
        this.changed = i4;
    }

    /**
     * The callback is stored in a u3.c_2 field, which only compiles because H3.e_2 is assignable
     * to it, and it is cast back in the default branch.
     */
    public StateDependentFunction(String str, H3.e_2 function2, boolean z, int i4) {
        this.variant = 3;
        this.target = str;
        this.callback = function2;
        this.flag = z;
        this.changed = i4;
    }

    @Override
    public final Object invoke(Object composer, Object flagsValue) {
        Q.m_2 composerValue;
        int flags;
        switch (this.variant) {
            case 0:
                composerValue = (Q.m_2)composer;
                flags = (Integer)flagsValue;
                return MessagesScreenKt.w((List)this.target, this.flag, (H3.a_2)this.callback, this.changed, composerValue, flags);
            case 1:
                composerValue = (Q.m_2)composer;
                flags = (Integer)flagsValue;
                return MotionKt.e((OverlayBackState)this.target, this.flag, (H3.a_2)this.callback, this.changed, composerValue, flags);
            case 2:
                composerValue = (Q.m_2)composer;
                flags = (Integer)flagsValue;
                return ProfileDismissalKt.a((NativeStore)this.target, this.flag, (H3.f_2)this.callback, this.changed, composerValue, flags);
            // The default branch catches 3 and any other index, including values outside 0 to 2
            // given to the first constructor.
            default:
                composerValue = (Q.m_2)composer;
                flags = (Integer)flagsValue;
                // The argument order differs here: the callback comes before the flag.
                return ProfileScreensKt.Q((String)this.target, (H3.e_2)this.callback, this.flag, this.changed, composerValue, flags);
        }
    }
}
