/*
 * Packages four Q.d0_2 values with a kind code so that one no-argument invoke can later forward
 * all four, in constructor order, to one of two static functions and return their result.
 */
package com.brarito.bonfoyer;

public final class SwitchedQuadInvoker implements b4.a_2 {
    public final int kind;

    public final Q.d0_2 state1;
    public final Q.d0_2 state2;
    public final Q.d0_2 state3;
    public final Q.d0_2 state4;

    public SwitchedQuadInvoker(Q.d0_2 state1, Q.d0_2 state2, Q.d0_2 state3,
            Q.d0_2 state4, int kind) {
        this.kind = kind;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
        this.state4 = state4;
    }

    @Override
    public Object invoke() {
        // Only kind 0 reaches photosProfileSection; every other value, negative or large, falls to
        // onIdentifierChanged.
        switch (kind) {
            case 0:
                return ProfileScreensKt.photosProfileSection(state1, state2, state3, state4);
            default:
                return ServerAccountGateKt.onIdentifierChanged(state1, state2, state3, state4);
        }
    }
}
