/*
 * Stores twenty-three values for one profile card and, whenever its two-argument invoke runs,
 * forwards them in constructor order to DiscoverScreensKt.drawProfileCard, followed by the two
 * invoke arguments. No field is read or changed in between. Because several neighbouring
 * parameters share the types boolean and b4.a_2, reordering fields or constructor parameters would
 * silently pass values to the wrong parameter of drawProfileCard.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Profile;

import java.util.List;

/** Calls DiscoverScreensKt.drawProfileCard with the captured arguments. */
public final class DiscoverCardLambda implements b4.e_2 {
    public final Profile profile;
    public final boolean firstFlag;
    public final b4.a_2 firstAction;
    public final b4.a_2 secondAction;
    public final c0.q_2 modifier;
    /**
     * The only float among the captured values; it is passed to drawProfileCard as the sixth
     * argument, right after the c0.q_2 modifier.
     */
    public final float size;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final b4.a_2 thirdAction;
    public final String label;
    public final boolean fourthFlag;
    public final b4.a_2 fourthAction;
    public final b4.a_2 fifthAction;
    public final boolean fifthFlag;
    public final boolean sixthFlag;
    public final List items;
    /**
     * This single int sits between items and sixthAction and must not be confused with the three
     * trailing masks, which are also ints.
     */
    public final int value;
    public final b4.a_2 sixthAction;
    public final boolean seventhFlag;
    public final boolean eighthFlag;
    public final int firstMask;
    public final int secondMask;
    public final int thirdMask;

    public DiscoverCardLambda(Profile profile, boolean firstFlag, b4.a_2 firstAction, b4.a_2 secondAction, c0.q_2 modifier, float size, boolean secondFlag, boolean thirdFlag, b4.a_2 thirdAction, String label, boolean fourthFlag, b4.a_2 fourthAction, b4.a_2 fifthAction, boolean fifthFlag, boolean sixthFlag, List items, int value, b4.a_2 sixthAction, boolean seventhFlag, boolean eighthFlag, int firstMask, int secondMask, int thirdMask) {
        this.profile = profile;
        this.firstFlag = firstFlag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.modifier = modifier;
        this.size = size;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.thirdAction = thirdAction;
        this.label = label;
        this.fourthFlag = fourthFlag;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.fifthFlag = fifthFlag;
        this.sixthFlag = sixthFlag;
        this.items = items;
        this.value = value;
        this.sixthAction = sixthAction;
        this.seventhFlag = seventhFlag;
        this.eighthFlag = eighthFlag;
        this.firstMask = firstMask;
        this.secondMask = secondMask;
        this.thirdMask = thirdMask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The first argument must be a Q.m_2 and the second a non-null Integer, or the cast or the
        // unboxing throws before drawProfileCard runs.
        Q.m_2 composer = (Q.m_2) composerArg;
        int changed = ((Integer) changedArg).intValue();
        return DiscoverScreensKt.drawProfileCard(this.profile, this.firstFlag, this.firstAction, this.secondAction, this.modifier, this.size, this.secondFlag, this.thirdFlag, this.thirdAction, this.label, this.fourthFlag, this.fourthAction, this.fifthAction, this.fifthFlag, this.sixthFlag, this.items, this.value, this.sixthAction, this.seventhFlag, this.eighthFlag, this.firstMask, this.secondMask, this.thirdMask, composer, changed);
    }
}
