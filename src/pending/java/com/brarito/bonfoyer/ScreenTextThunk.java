/*
 * Holds two strings and a kind so that a no-argument invoke can later run one of five text-pair
 * handlers: four in AuthScreensKt and one in ProfileScreensKt.
 */
package com.brarito.bonfoyer;

public final class ScreenTextThunk implements b4.a_2 {
    // Selects which screen action this lambda forwards to.
    public final int kind;
    public final String first;
    public final String second;

    /**
     * The parameter order puts kind between the two strings, so callers pass (first, kind,
     * second), yet both strings always reach the handler as first then second.
     */
    public ScreenTextThunk(String first, int kind, String second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 choose the AuthScreensKt handlers; any other value goes to
        // onProfileTextPair.
        switch (this.kind) {
            case 0:
                return AuthScreensKt.onTextPairSubmitted(this.first, this.second);
            case 1:
                return AuthScreensKt.onTextPairConfirmed(this.first, this.second);
            case 2:
                return AuthScreensKt.onTextPairChanged(this.first, this.second);
            case 3:
                return AuthScreensKt.onTextPairCleared(this.first, this.second);
            default:
                return ProfileScreensKt.onProfileTextPair(this.first, this.second);
        }
    }
}
