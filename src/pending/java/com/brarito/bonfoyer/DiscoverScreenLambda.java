/*
 * Holds nineteen values captured at construction and, when its two-argument invoke runs, forwards
 * all of them unchanged and in constructor order to DiscoverScreensKt.drawCompatibilityScreen,
 * with the two invoke arguments appended at the end. Every field is final, so each call replays
 * the same captured values and only the two invoke arguments differ between calls.
 */
package com.brarito.bonfoyer;

import java.util.List;
import java.util.Set;

/** Calls DiscoverScreensKt.drawCompatibilityScreen with the captured arguments. */
public final class DiscoverScreenLambda implements b4.e_2 {
    public final List items;
    public final u.y_2 listState;
    public final Set selection;
    public final String label;
    public final b4.c_2 firstHandler;
    public final b4.c_2 secondHandler;
    public final String secondLabel;
    public final b4.c_2 thirdHandler;
    public final b4.c_2 fourthHandler;
    public final MatchContext matchContext;
    public final b4.a_2 action;
    public final boolean flag;
    public final Set otherSelection;
    public final b4.c_2 fifthHandler;
    public final DiscoverChromeState chromeState;
    public final NativeStore store;
    /**
     * The three int masks are the last captured values and are passed through untouched; nothing
     * here reads or combines them.
     */
    public final int firstMask;
    public final int secondMask;
    public final int thirdMask;

    public DiscoverScreenLambda(List items, u.y_2 listState, Set selection, String label, b4.c_2 firstHandler, b4.c_2 secondHandler, String secondLabel, b4.c_2 thirdHandler, b4.c_2 fourthHandler, MatchContext matchContext, b4.a_2 action, boolean flag, Set otherSelection, b4.c_2 fifthHandler, DiscoverChromeState chromeState, NativeStore store, int firstMask, int secondMask, int thirdMask) {
        this.items = items;
        this.listState = listState;
        this.selection = selection;
        this.label = label;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.secondLabel = secondLabel;
        this.thirdHandler = thirdHandler;
        this.fourthHandler = fourthHandler;
        this.matchContext = matchContext;
        this.action = action;
        this.flag = flag;
        this.otherSelection = otherSelection;
        this.fifthHandler = fifthHandler;
        this.chromeState = chromeState;
        this.store = store;
        this.firstMask = firstMask;
        this.secondMask = secondMask;
        this.thirdMask = thirdMask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The first argument must be a Q.m_2 and the second a non-null Integer; a wrong type
        // throws ClassCastException, and a null second argument throws NullPointerException while
        // unboxing.
        Q.m_2 composer = (Q.m_2) composerArg;
        int changed = ((Integer) changedArg).intValue();
        // Whatever drawCompatibilityScreen returns is handed straight back to the caller of
        // invoke.
        return DiscoverScreensKt.drawCompatibilityScreen(this.items, this.listState, this.selection, this.label, this.firstHandler, this.secondHandler, this.secondLabel, this.thirdHandler, this.fourthHandler, this.matchContext, this.action, this.flag, this.otherSelection, this.fifthHandler, this.chromeState, this.store, this.firstMask, this.secondMask, this.thirdMask, composer, changed);
    }
}
