/*
 * Holds a count, a time in milliseconds and a tag, and on invoke renders one of three small
 * composables with them plus the composer and change mask.
 */
package com.brarito.bonfoyer;

public final class AdminMatchesInvoker implements b4.e_2 {
    // Selects which composable this lambda renders.
    public final int mode;
    public final String tag;
    public final long sinceMillis;
    public final int count;

    /**
     * Takes mode explicitly, unlike the three-argument constructor below, which always sets mode
     * 2.
     */
    public AdminMatchesInvoker(int count, int mode, long sinceMillis, String tag) {
        this.mode = mode;
        this.tag = tag;
        this.sinceMillis = sinceMillis;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.mode) {
            case 0:
                // All three targets take sinceMillis, tag and count in that order, not in the
                // constructor order of count, sinceMillis, tag.
                return AdminScreensKt.TonePill$lambda$13$lambda$12(this.sinceMillis, this.tag, this.count, (Q.m_2) composer, ((Integer) changed).intValue());
            case 1:
                return MatchesKt.SectionLabel$lambda$4(this.sinceMillis, this.tag, this.count, (Q.m_2) composer, ((Integer) changed).intValue());
            default:
                return MatchesKt.LegendDot$lambda$0(this.sinceMillis, this.tag, this.count, (Q.m_2) composer, ((Integer) changed).intValue());
        }
    }

    public AdminMatchesInvoker(int count, long sinceMillis, String tag) {
        this.mode = 2;
        this.sinceMillis = sinceMillis;
        this.tag = tag;
        this.count = count;
    }
}
