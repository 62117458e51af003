/*
 * Runs one of seven no-argument callbacks, each receiving the same three captured values in first,
 * second, third order; the index given at construction picks the handler.
 */
package com.brarito.bonfoyer;

public final class TripleArgThunk implements H3.a_2 {
    // Selects which callback body invoke() runs.
    public final int index;
    public final Q.b0_2 first;
    public final Q.b0_2 second;
    public final Q.b0_2 third;

    /**
     * The index is the last parameter, and values outside 0 to 5 are not rejected.
     */
    public TripleArgThunk(Q.b0_2 first, Q.b0_2 second, Q.b0_2 third, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        // Index 6 and every unlisted index fall to the default resetForm handler, so an unexpected
        // index runs a reset instead of failing.
        switch (this.index) {
            case 0:
                return AuthScreensKt$RegistrationScreen$15.submit(this.first, this.second, this.third);
            case 1:
                return AuthScreensKt$RegistrationScreen$18$2$1$3$2$1$9$4.confirm(this.first, this.second, this.third);
            case 2:
                return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.open(this.first, this.second, this.third);
            case 3:
                return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.close(this.first, this.second, this.third);
            case 4:
                return ChatScreenKt$ChatScreen$48$15$1.dismiss(this.first, this.second, this.third);
            case 5:
                return BonFoyerAppKt.clearSelection(this.first, this.second, this.third);
            default:
                return ServerAccountGateKt.resetForm(this.first, this.second, this.third);
        }
    }
}
