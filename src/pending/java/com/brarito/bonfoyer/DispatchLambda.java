/*
 * Holds a kind number and one state value, and when invoked passes that state to exactly one
 * static helper picked by the number, returning the helper's result unchanged. Kinds 0 to 3 go to
 * SoloWeddingCardKt, 4 to 9 go to SpaceScreensKt and 10 goes to WeddingKt. Every other value,
 * negative or above 10, falls to WelcomeScreenKt.clearLegalDocument.
 */
package com.brarito.bonfoyer;

// Runs one of several state-only actions, chosen by kind.
public final class DispatchLambda implements b4.a_2 {
    public final int kind;
    public final Q.d0_2 state;

    public DispatchLambda(int kind, Q.d0_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Both fields are final, so a given instance runs the same helper on every call.
        switch (this.kind) {
            case 0:
                return SoloWeddingCardKt.clearPhotoFlag(this.state);
            case 1:
                return SoloWeddingCardKt.showPhotoPrompt(this.state);
            case 2:
                return SoloWeddingCardKt.requirePhotoUpload(this.state);
            case 3:
                return SoloWeddingCardKt.dismissPhotoPrompt(this.state);
            case 4:
                return SpaceScreensKt.showVisitorsPanel(this.state);
            case 5:
                return SpaceScreensKt.visitorsScreen(this.state);
            case 6:
                return SpaceScreensKt.hideVisitorsPanel(this.state);
            case 7:
                return SpaceScreensKt.onMySpaceFlag(this.state);
            case 8:
                return SpaceScreensKt.onMySpaceToggle(this.state);
            case 9:
                return SpaceScreensKt.mySpaceAction(this.state);
            case 10:
                return WeddingKt.onWeddingAction(this.state);
            default:
                return WelcomeScreenKt.clearLegalDocument(this.state);
        }
    }
}
