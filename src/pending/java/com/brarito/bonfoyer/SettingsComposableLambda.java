/*
 * Two-argument function that feeds a captured NativeStore, b4.a_2 and int, followed by its own two
 * arguments, to one of seven settings-area entries. These are the account settings screen, two
 * exclusive-space card calls, three SettingsScreensKt blocks and the solo wedding card. All
 * targets share the parameter list (store, supplier, index, Q.m_2, int), so instances differ only
 * by selector.
 */
package com.brarito.bonfoyer;

public final class SettingsComposableLambda implements b4.e_2 {
    public final int selector;
    public final NativeStore store;
    public final b4.a_2 supplier;
    public final int index;

    public SettingsComposableLambda(NativeStore store, b4.a_2 supplier, int index, int selector) {
        this.selector = selector;
        this.store = store;
        this.supplier = supplier;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object value) {
        int selector = this.selector;
        // Both arguments are cast and unboxed before the switch. Whatever the selector, the first
        // must be a Q.m_2 and the second a non-null Integer.
        Q.m_2 composer2 = (Q.m_2) composer;
        int value2 = ((Integer) value).intValue();
        switch (selector) {
            case 0:
                b4.a_2 supplier = this.supplier;
                int index = this.index;
                return AccountSectionKt.invokeAccountSettingsScreen(this.store, supplier, index, composer2, value2);
            case 1:
                b4.a_2 supplier2 = this.supplier;
                int index2 = this.index;
                return ExclusivePeriodKt.refreshExclusiveSpaceCard(this.store, supplier2, index2, composer2, value2);
            case 2:
                b4.a_2 supplier3 = this.supplier;
                int index3 = this.index;
                return ExclusivePeriodKt.updateExclusiveSpaceCard(this.store, supplier3, index3, composer2, value2);
            case 3:
                b4.a_2 supplier4 = this.supplier;
                int index4 = this.index;
                return SettingsScreensKt.settingsScreenBlock(this.store, supplier4, index4, composer2, value2);
            case 4:
                b4.a_2 supplier5 = this.supplier;
                int index5 = this.index;
                return SettingsScreensKt.messagingHub(this.store, supplier5, index5, composer2, value2);
            case 5:
                b4.a_2 supplier6 = this.supplier;
                int index6 = this.index;
                return SettingsScreensKt.blockedProfilesDialog(this.store, supplier6, index6, composer2, value2);
            // Selector 6, and any other unmatched value, call
            // SoloWeddingCardKt.showSoloWeddingCard.
            default:
                b4.a_2 supplier7 = this.supplier;
                int index7 = this.index;
                return SoloWeddingCardKt.showSoloWeddingCard(this.store, supplier7, index7, composer2, value2);
        }
    }
}
