/*
 * Defers one of three row-drawing calls until a composer is available. The constructor captures a
 * source, two strings, a supplier and a count, and invoke() receives a composer and a change flag
 * and forwards the captured values followed by those two to the chosen function.
 */
package com.brarito.bonfoyer;

public final class IndexedBiFunction implements H3.e_2 {
    // Selects which composable body invoke() runs.
    public final int index;
    public final p0.f_2 source;
    public final String label;
    public final String tag;
    public final H3.a_2 supplier;
    public final int count;

    public IndexedBiFunction(p0.f_2 source, String label, String tag, H3.a_2 supplier, int count, int index) {
        this.index = index;
        this.source = source;
        this.label = label;
        this.tag = tag;
        this.supplier = supplier;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // All three cases pass the same arguments in the same order, so only the target differs;
        // index 2 and any other unlisted index use legalDocumentChoice.
        switch (this.index) {
            case 0:
                {
                    // The first argument is cast to Q.m_2 and the second unboxed from Integer, so
                    // a null second argument throws.
                    Q.m_2 composer = (Q.m_2) composerArg;
                    int changed = (Integer) changedArg;
                    H3.a_2 supplier = this.supplier;
                    int count = this.count;
                    return CountryPolicyKt.countryPolicyRow(this.source, this.label, this.tag, supplier, count, composer, changed);
                }
            case 1:
                {
                    Q.m_2 composer = (Q.m_2) composerArg;
                    int changed = (Integer) changedArg;
                    H3.a_2 supplier = this.supplier;
                    int count = this.count;
                    return SettingsScreensKt.showMessagingHubRow(this.source, this.label, this.tag, supplier, count, composer, changed);
                }
            default:
                {
                    Q.m_2 composer = (Q.m_2) composerArg;
                    int changed = (Integer) changedArg;
                    H3.a_2 supplier = this.supplier;
                    int count = this.count;
                    return SettingsScreensKt.legalDocumentChoice(this.source, this.label, this.tag, supplier, count, composer, changed);
                }
        }
    }
}
