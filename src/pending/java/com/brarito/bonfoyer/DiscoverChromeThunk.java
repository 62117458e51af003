/*
 * Captures the main page and the current and previous discover chrome states. On invoke it passes
 * all three, in that order, to one of two chrome computations chosen by the variant, and returns
 * that computation's result.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.MainPage;

/**
 * No-argument lambda that computes a value from the main page and two
 * discover chrome states, selected by {@link #variant}.
 */
public final class DiscoverChromeThunk implements b4.a_2 {

    public final int variant;
    public final MainPage page;
    public final DiscoverChromeState currentState;
    public final DiscoverChromeState previousState;

    public DiscoverChromeThunk(MainPage page,
                               DiscoverChromeState currentState,
                               DiscoverChromeState previousState,
                               int variant) {
        this.variant = variant;
        this.page = page;
        this.currentState = currentState;
        this.previousState = previousState;
    }

    @Override
    public Object invoke() {
        switch (variant) {
            case 0: // getChromeLower
                return BonFoyerAppKt$BonFoyerAppContent$48$1.getChromeLower(page, currentState, previousState);
            case 1: // shouldResetChrome
            // Variant 1, and every value other than 0, decides whether the chrome should reset.
            // Only variant 0 computes the lower chrome value.
            default:
                return BonFoyerAppKt.shouldResetChrome(page, currentState, previousState);
        }
    }
}
