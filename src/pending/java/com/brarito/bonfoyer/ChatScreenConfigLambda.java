/*
 * Captures a title, three booleans, five ints and seven H3.a_2 values, and on every invoke()
 * passes them all to renderAppHeader, followed by the composer and int it receives. There is no
 * caseIndex, so this class always makes the same call.
 */
package com.brarito.bonfoyer;

public final class ChatScreenConfigLambda implements H3.e_2 {
    public final String title;
    public final boolean enabled;
    public final H3.a_2 onFirst;
    public final H3.a_2 onSecond;
    public final H3.a_2 onThird;
    public final int count;
    public final boolean active;
    public final H3.a_2 onFourth;
    public final H3.a_2 onFifth;
    public final H3.a_2 onSixth;
    public final boolean visible;
    public final H3.a_2 onSeventh;
    public final int widthPx;
    public final int heightPx;
    public final int paddingPx;
    public final int marginPx;

    /**
     * renderAppHeader receives the fields in this parameter order; neighbouring values often share
     * a type, with four ints in a row at the end and seven H3.a_2 values, so a swapped argument
     * still compiles.
     */
    public ChatScreenConfigLambda(String title, boolean enabled, H3.a_2 onFirst, H3.a_2 onSecond,
            H3.a_2 onThird, int count, boolean active, H3.a_2 onFourth,
            H3.a_2 onFifth, H3.a_2 onSixth, boolean visible, H3.a_2 onSeventh,
            int widthPx, int heightPx, int paddingPx, int marginPx) {
        this.title = title;
        this.enabled = enabled;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.count = count;
        this.active = active;
        this.onFourth = onFourth;
        this.onFifth = onFifth;
        this.onSixth = onSixth;
        this.visible = visible;
        this.onSeventh = onSeventh;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.paddingPx = paddingPx;
        this.marginPx = marginPx;
    }

    /**
     * The first argument must be a Q.m_2 and the second an Integer; a null second argument throws
     * NullPointerException on unboxing.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Q.m_2 composer = (Q.m_2) obj;
        int intValue = ((Integer) obj2).intValue();
        int padding = this.paddingPx;
        int margin = this.marginPx;
        return BonFoyerAppKt.renderAppHeader(title, enabled, onFirst, onSecond, onThird, count, active, onFourth, onFifth, onSixth, visible, onSeventh, widthPx, heightPx, padding, margin, composer, intValue);
    }
}
