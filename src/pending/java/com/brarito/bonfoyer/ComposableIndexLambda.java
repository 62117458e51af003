/*
 * Two-argument function that forwards a captured c0.q_2 and two ints, followed by its own two
 * arguments, to one of seven UI entries. These are the chat typing dots, a payments-soon button,
 * an online dot, a social loading indicator, a skeleton row and two update-screen entries. Every
 * target takes (state, startIndex, endIndex, Q.m_2, int), so instances differ only by selector.
 */
package com.brarito.bonfoyer;

public final class ComposableIndexLambda implements b4.e_2 {
    public final int selector;
    public final c0.q_2 state;
    public final int startIndex;
    public final int endIndex;

    /**
     * The parameter order is startIndex, endIndex, selector, state, which differs from the field
     * order. Passing the two ints the wrong way round still compiles.
     */
    public ComposableIndexLambda(int startIndex, int endIndex, int selector, c0.q_2 state) {
        this.selector = selector;
        this.state = state;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final Object invoke(Object composer, Object value) {
        int selector = this.selector;
        Q.m_2 composer2 = (Q.m_2) composer;
        // Unboxed before the switch, so a null second argument throws NullPointerException for
        // every selector.
        int value2 = ((Integer) value).intValue();
        switch (selector) {
            case 0:
                int startIndex = this.startIndex;
                int endIndex = this.endIndex;
                return ChatScreenKt.typingDotsView(this.state, startIndex, endIndex, composer2, value2);
            case 1:
                int startIndex2 = this.startIndex;
                int endIndex2 = this.endIndex;
                return CountryGateKt.PaymentsSoonButtonEntry(this.state, startIndex2, endIndex2, composer2, value2);
            case 2:
                int startIndex3 = this.startIndex;
                int endIndex3 = this.endIndex;
                return DiscoverScreensKt.onlineDotIndicator(this.state, startIndex3, endIndex3, composer2, value2);
            case 3:
                int startIndex4 = this.startIndex;
                int endIndex4 = this.endIndex;
                return SettingsScreensKt.socialLoadingIndicatorWithState(this.state, startIndex4, endIndex4, composer2, value2);
            case 4:
                int startIndex5 = this.startIndex;
                int endIndex5 = this.endIndex;
                return UiKt.rebuildSkeletonRow(this.state, startIndex5, endIndex5, composer2, value2);
            case 5:
                int startIndex6 = this.startIndex;
                int endIndex6 = this.endIndex;
                return UpdateScreensKt.invokeVersionUpdateLine(this.state, startIndex6, endIndex6, composer2, value2);
            // Selector 6, and any unmatched value, call invokeUpdateAvailableCard.
            default:
                int startIndex7 = this.startIndex;
                int endIndex7 = this.endIndex;
                return UpdateScreensKt.invokeUpdateAvailableCard(this.state, startIndex7, endIndex7, composer2, value2);
        }
    }
}
