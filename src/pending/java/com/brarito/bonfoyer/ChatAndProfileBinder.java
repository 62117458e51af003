/*
 * Captures a flag, an object and two ints, and forwards them to ChatScreenKt.statusIndicator or
 * ProfileScreensKt.flaggedLabel when invoke is called with two arguments. Invoke's own two
 * arguments are passed along after the captured ones. The constructor used fixes the selector, and
 * so the target.
 */
package com.brarito.bonfoyer;

public final class ChatAndProfileBinder implements b4.e_2 {
    public final int selector;
    public final boolean flag;
    public final Object target;
    public final int startIndex;
    public final int endIndex;

    public ChatAndProfileBinder(c0.q_2 target, boolean flag, int startIndex, int endIndex) {
        this.selector = 0;
        this.target = target;
        this.flag = flag;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    /**
     * Sets selector 1. The String parameter is stored in target and the boolean parameter in flag,
     * which matches the casts made in the default branch.
     */
    public ChatAndProfileBinder(int startIndex, int endIndex, String flag, boolean target) {
        this.selector = 1;
        this.flag = target;
        this.target = flag;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final Object invoke(Object composer, Object value) {
        switch (this.selector) {
            case 0: {
                Q.m_2 composer2 = (Q.m_2) composer;
                // The second argument must be a non-null Integer. It is unboxed here, so a null
                // throws NullPointerException before the handler runs.
                int value2 = (Integer) value;
                int startIndex = this.startIndex;
                int endIndex = this.endIndex;
                return ChatScreenKt.statusIndicator((c0.q_2) this.target, this.flag, startIndex, endIndex, composer2, value2);
            }
            default: {
                Q.m_2 composer3 = (Q.m_2) composer;
                int value3 = (Integer) value;
                int startIndex = this.startIndex;
                int endIndex = this.endIndex;
                return ProfileScreensKt.flaggedLabel(this.flag, (String) this.target, startIndex, endIndex, composer3, value3);
            }
        }
    }
}
