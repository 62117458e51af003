/*
 * Bundles five screen calls behind one two-argument invoke. Constructors store their arguments in
 * the shared slots target, subject, extra and action plus one mask, and invoke switches on mode to
 * cast the slots back and call the matching function. Three constructors set their own mode (4, 0
 * and 1), while the second takes the mode from its caller. Depending on the branch, the same slot
 * can therefore hold a store, a string, a view or an action.
 */
package com.brarito.bonfoyer;

import android.view.View;

/** adminEditRow(...) / advisorRow(...) / invokeCoachOverlay(...) / exclusivePeriodPanel(...) / memberFeedbackPanel(...) */
public final class MixedScreenLambda implements b4.e_2 {
    /**
     * Mode 4 has no case of its own and falls into the default branch, which calls
     * memberFeedbackPanel.
     */
    public final int mode;

    public final Object target;
    public final Object subject;
    public final Object extra;
    public final b4.a_2 action;
    public final int mask;

    public MixedScreenLambda(NativeStore store, String text, b4.a_2 action, b4.c_2 handler, int mask) {
        this.mode = 4;
        this.target = store;
        this.subject = text;
        this.action = action;
        this.extra = handler;
        this.mask = mask;
    }

    /**
     * Used for modes 2 and 3, where subject is a CoachTip or a NativeStore and extra is a View or
     * an action. The caller must pass a mode that matches the object types, because any other mode
     * sends the slots to a branch whose casts may throw ClassCastException.
     */
    public MixedScreenLambda(Object subject, b4.a_2 action, b4.a_2 secondAction, Object extra, int mask, int mode) {
        this.mode = mode;
        this.subject = subject;
        this.action = action;
        this.target = secondAction;
        this.extra = extra;
        this.mask = mask;
    }

    public MixedScreenLambda(String text, String secondText, b4.a_2 action, b4.c_2 handler, int mask) {
        this.mode = 0;
        this.subject = text;
        this.target = secondText;
        this.action = action;
        this.extra = handler;
        this.mask = mask;
    }

    public MixedScreenLambda(p0.f_2 item, String text, c0.q_2 modifier, b4.a_2 action, int mask) {
        this.mode = 1;
        this.target = item;
        this.subject = text;
        this.extra = modifier;
        this.action = action;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                Q.m_2 composer = (Q.m_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return AdminScreensKt.adminEditRow((String) this.subject, (String) this.target, this.action, (b4.c_2) this.extra, this.mask, composer, changed);
            }
            case 1: {
                b4.a_2 action = this.action;
                Q.m_2 composer = (Q.m_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return AiAdvisorScreenKt.advisorRow((p0.f_2) this.target, (String) this.subject, (c0.q_2) this.extra, action, this.mask, composer, changed);
            }
            case 2: {
                Q.m_2 composer = (Q.m_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // The shared constructor stores the second action in target, so here it is passed
                // right after action.
                return CoachKt.invokeCoachOverlay((CoachTip) this.subject, this.action, (b4.a_2) this.target, (View) this.extra, this.mask, composer, changed);
            }
            case 3: {
                Q.m_2 composer = (Q.m_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return ExclusivePeriodKt.exclusivePeriodPanel((NativeStore) this.subject, this.action, (b4.a_2) this.target, (b4.a_2) this.extra, this.mask, composer, changed);
            }
            default: {
                Q.m_2 composer = (Q.m_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return MemberFeedbackKt.memberFeedbackPanel((NativeStore) this.target, (String) this.subject, this.action, (b4.c_2) this.extra, this.mask, composer, changed);
            }
        }
    }
}
