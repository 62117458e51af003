/*
 * Captures the arguments for either an account row or an empty state card and replays them, with
 * the composer and change mask, when invoked. The constructor chosen sets the variant. The one
 * taking a String extra sets 0 and builds the account row. The one taking a c0.q_2 extra sets 1
 * and builds the empty state card. The two targets expect the same fields in different orders, so
 * invoke reorders them for each case.
 */
package com.brarito.bonfoyer;

/**
 * Composable lambda for an account row or an empty state card; the variant is
 * fixed by the constructor used.
 */
public final class AccountSettingsLambda implements b4.e_2 {
    public final int variant;
    public final p0.f_2 painter;
    public final long timestamp;
    public final String name;
    public final String label;
    public final String suffix;
    public final b4.a_2 action;
    /**
     * Holds a String for variant 0 or a c0.q_2 for variant 1. The cast in invoke depends on
     * variant having been set by the matching constructor.
     */
    public final Object extra;
    public final int minWidth;
    public final int minHeight;

    /**
     * In this constructor, the action comes after extra, while the field order puts it before.
     */
    public AccountSettingsLambda(p0.f_2 painter, long timestamp,
                                 String name, String label, String suffix,
                                 String extra, b4.a_2 action,
                                 int minWidth, int minHeight) {
        this.variant = 0;
        this.painter = painter;
        this.timestamp = timestamp;
        this.name = name;
        this.label = label;
        this.suffix = suffix;
        this.extra = extra;
        this.action = action;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    @Override
    public Object invoke(Object p, Object q) {
        Q.m_2 composer = (Q.m_2) p;
        int changed = ((Integer) q).intValue();
        switch (variant) {
            case 0:
                // The account row receives timestamp second, right after the painter, and the
                // string extra just before the action.
                return AccountSectionKt.invokeAccountRow(painter, timestamp, name, label,
                        suffix, (String) extra, action, minWidth, minHeight, composer,
                        changed);
            default:
                // The empty state card receives timestamp after extra, and the suffix after
                // timestamp.
                return SettingsScreensKt.emptyStateCard(painter, name, label,
                        (c0.q_2) extra, timestamp, suffix, action, minWidth,
                        minHeight, composer, changed);
        }
    }

    public AccountSettingsLambda(p0.f_2 painter, String name, String label,
                                 c0.q_2 extra, long timestamp, String suffix,
                                 b4.a_2 action, int minWidth, int minHeight) {
        this.variant = 1;
        this.painter = painter;
        this.name = name;
        this.label = label;
        this.extra = extra;
        this.timestamp = timestamp;
        this.suffix = suffix;
        this.action = action;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

}
