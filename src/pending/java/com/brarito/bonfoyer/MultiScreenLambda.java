/*
 * Packs four different screen calls into one class. Each constructor records a mode from 0 to 3
 * and stores its arguments in shared slots, and invoke switches on that mode to cast the slots
 * back and call the matching function. The slots payload, extra and handler hold different things
 * per mode, so the constructor that was used decides how invoke reads them. The fields text, flag
 * and both masks keep the same meaning in every call.
 */
package com.brarito.bonfoyer;

import java.util.List;

/** matchRowRecompose(...) / proTopBarRecompose(...) / proValueRowRecompose(...) / showPremiumUpsellCard(...) */
public final class MultiScreenLambda implements b4.e_2 {
    /**
     * Set by the chosen constructor and never changed afterwards. Modes 0, 1 and 2 have their own
     * cases, and mode 3 reaches the default branch, which calls showPremiumUpsellCard.
     */
    public final int mode;

    public final Object payload;
    public final String text;
    public final boolean flag;
    public final Object extra;
    /**
     * Holds secondAction in modes 0, 1 and 3 and onChange in mode 2; invoke casts it back to
     * b4.a_2 or b4.c_2 accordingly.
     */
    public final O3.c_2 handler;
    public final int firstMask;
    public final int secondMask;

    public MultiScreenLambda(MatchEntry matchEntry, String text, boolean flag, b4.a_2 action, b4.a_2 secondAction, int firstMask, int secondMask) {
        this.mode = 0;
        this.payload = matchEntry;
        this.text = text;
        this.flag = flag;
        this.extra = action;
        this.handler = secondAction;
        this.firstMask = firstMask;
        this.secondMask = secondMask;
    }

    public MultiScreenLambda(String text, b4.a_2 action, String value, boolean flag, b4.a_2 secondAction, int firstMask, int secondMask) {
        this.mode = 1;
        this.text = text;
        this.extra = action;
        this.payload = value;
        this.flag = flag;
        this.handler = secondAction;
        this.firstMask = firstMask;
        this.secondMask = secondMask;
    }

    public MultiScreenLambda(String text, List list, String value, boolean flag, b4.c_2 onChange, int firstMask, int secondMask) {
        this.mode = 2;
        this.text = text;
        this.payload = list;
        this.extra = value;
        this.flag = flag;
        this.handler = onChange;
        this.firstMask = firstMask;
        this.secondMask = secondMask;
    }

    /**
     * Here the third action goes into payload rather than extra or handler, so
     * showPremiumUpsellCard receives it as its fifth argument, after the two other actions.
     */
    public MultiScreenLambda(boolean flag, String text, b4.a_2 action, b4.a_2 secondAction, b4.a_2 thirdAction, int firstMask, int secondMask) {
        this.mode = 3;
        this.flag = flag;
        this.text = text;
        this.extra = action;
        this.handler = secondAction;
        this.payload = thirdAction;
        this.firstMask = firstMask;
        this.secondMask = secondMask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                Q.m_2 composer = (Q.m_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return MatchesKt.matchRowRecompose((MatchEntry) this.payload, this.text, this.flag, (b4.a_2) this.extra, (b4.a_2) this.handler, this.firstMask, this.secondMask, composer, changed);
            }
            case 1: {
                Q.m_2 composer = (Q.m_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return ProFormKt.proTopBarRecompose(this.text, (b4.a_2) this.extra, (String) this.payload, this.flag, (b4.a_2) this.handler, this.firstMask, this.secondMask, composer, changed);
            }
            case 2: {
                Q.m_2 composer = (Q.m_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // Mode 2 swaps the roles of payload and extra compared with mode 1: the list comes
                // from payload and the string value from extra.
                return ProFormKt.proValueRowRecompose(this.text, (List) this.payload, (String) this.extra, this.flag, (b4.c_2) this.handler, this.firstMask, this.secondMask, composer, changed);
            }
            default: {
                Q.m_2 composer = (Q.m_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return SpaceScreensKt.showPremiumUpsellCard(this.flag, this.text, (b4.a_2) this.extra, (b4.a_2) this.handler, (b4.a_2) this.payload, this.firstMask, this.secondMask, composer, changed);
            }
        }
    }
}
