/*
 * Forwards a two-argument invoke to either a stat tile (case 0) or an info card (case 1). Before
 * the Q.m_2 and the unboxed Integer, it passes two Strings, a source object, a long and two
 * counts. The constructor chosen fixes the case, and with it the real type of source.
 */
package com.brarito.bonfoyer;

public final class MatchPairInvoker implements b4.e_2 {

    public final int caseIndex;

    public final String firstText;

    public final String secondText;

    /**
     * Declared as Object because it holds a c0.q_2 in case 0 and a p0.f_2 in case 1. invoke casts
     * it back to match.
     */
    public final Object source;

    public final int firstCount;

    public final int secondCount;

    public final long timestamp;

    /**
     * Both constructors take the long before the two ints, and invoke passes them in that same
     * order.
     */
    public MatchPairInvoker(String firstText, String secondText, c0.q_2 source, long timestamp, int firstCount, int secondCount) {
        this.caseIndex = 0;
        this.firstText = firstText;
        this.secondText = secondText;
        this.source = source;

        this.timestamp = timestamp;
        this.firstCount = firstCount;
        this.secondCount = secondCount;
    }

    public MatchPairInvoker(p0.f_2 source, String firstText, String secondText, long timestamp, int firstCount, int secondCount) {
        this.caseIndex = 1;

        this.source = source;
        this.firstText = firstText;

        this.secondText = secondText;
        this.timestamp = timestamp;
        this.firstCount = firstCount;
        this.secondCount = secondCount;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return switch (caseIndex) {
            case 0 -> {
                Q.m_2 composer = (Q.m_2) obj;
                final int intValue = ((Integer) obj2).intValue();
                yield MatchesKt.statTileRecompose(this.firstText, this.secondText, (c0.q_2) this.source, this.timestamp, this.firstCount, this.secondCount, composer, intValue);
            }
            default -> {
                Q.m_2 composer2 = (Q.m_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // Unlike case 0, the info card receives source first, ahead of the two Strings.
                yield SettingsScreensKt.infoCard((p0.f_2) this.source, this.firstText, this.secondText, this.timestamp, this.firstCount, this.secondCount, composer2, intValue2);
            }
        };
    }
}
