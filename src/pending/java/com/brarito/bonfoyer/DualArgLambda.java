/*
 * Defers one of two info-row calls until a composer and change flags arrive. Each constructor
 * fixes its own index and captures two strings, an owner, a long and two ints, and invoke()
 * forwards them followed by the composer and flags.
 */
package com.brarito.bonfoyer;

public final class DualArgLambda implements H3.e_2 {
    // Selects which composable body invoke() runs.
    public final int index;
    public final String title;
    public final String subtitle;
    /**
     * Typed Object because the two constructors store different types: case 0 casts it to c0.q_2
     * and the default to p0.f_2, so each instance has to come from the constructor matching its
     * index.
     */
    public final Object owner;
    public final long seed;
    public final int minValue;
    public final int maxValue;

    /**
     * Always sets index 0, so instances built here call matchInfoRow.
     */
    public DualArgLambda(String title, String subtitle, c0.q_2 owner, long seed, int minValue, int maxValue) {
        this.index = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.owner = owner;
        this.seed = seed;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.index) {
            case 0:
                {
                    Q.m_2 composer = (Q.m_2) composerArg;
                    int changed = (Integer) changedArg;
                    int minValue = this.minValue;
                    int maxValue = this.maxValue;
                    return MatchesKt.matchInfoRow(this.title, this.subtitle, (c0.q_2) this.owner, this.seed, minValue, maxValue, composer, changed);
                }
            default:
                {
                    Q.m_2 composer = (Q.m_2) composerArg;
                    int changed = (Integer) changedArg;
                    int minValue = this.minValue;
                    int maxValue = this.maxValue;
                    // The owner goes first here but third in case 0, so the two targets take their
                    // arguments in different orders.
                    return SettingsScreensKt.infoCard((p0.f_2) this.owner, this.title, this.subtitle, this.seed, minValue, maxValue, composer, changed);
                }
        }
    }

    public DualArgLambda(p0.f_2 owner, String title, String subtitle, long seed, int minValue, int maxValue) {
        this.index = 1;
        this.owner = owner;
        this.title = title;
        this.subtitle = subtitle;
        this.seed = seed;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
