/*
 * Runs one of twelve no-argument callbacks on one shared owner value, with the handler picked by
 * the index given at construction. Indices 0 to 3 reach wedding-card handlers, 4 to 9 space-screen
 * handlers, and 10 the wedding dialog.
 */
package com.brarito.bonfoyer;

public final class SwitchedSupplier implements H3.a_2 {
    // Selects which callback body invoke() runs.
    public final int index;
    public final Q.b0_2 owner;

    public SwitchedSupplier(int index, Q.b0_2 owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Index 11 and any index outside 0 to 10 run dismissWelcome, so a wrong index still
        // returns normally.
        switch (this.index) {
            case 0:
                return SoloWeddingCardKt.showCard(this.owner);
            case 1:
                return SoloWeddingCardKt.hideCard(this.owner);
            case 2:
                return SoloWeddingCardKt.expandCard(this.owner);
            case 3:
                return SoloWeddingCardKt.collapseCard(this.owner);
            case 4:
                return SpaceScreensKt.openInvite(this.owner);
            case 5:
                return SpaceScreensKt.closeInvite(this.owner);
            case 6:
                return SpaceScreensKt.showDetails(this.owner);
            case 7:
                return SpaceScreensKt.hideDetails(this.owner);
            case 8:
                return SpaceScreensKt.toggleMenu(this.owner);
            case 9:
                return SpaceScreensKt.dismissMenu(this.owner);
            case 10:
                return WeddingKt.dismissDialog(this.owner);
            default:
                return WelcomeScreenKt.dismissWelcome(this.owner);
        }
    }
}
