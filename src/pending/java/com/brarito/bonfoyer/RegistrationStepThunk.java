/*
 * Binds a RegistrationDraft to one of five AuthScreensKt draft actions, chosen by kind, and runs
 * that action when invoked with no arguments.
 */
package com.brarito.bonfoyer;

public final class RegistrationStepThunk implements b4.a_2 {
    // Selects which registration action this lambda forwards to.
    public final int kind;
    public final RegistrationDraft draft;

    public RegistrationStepThunk(RegistrationDraft draft, int kind) {
        this.kind = kind;
        this.draft = draft;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 map to confirm, submit, validate and clear; every other value restores the
        // draft.
        switch (this.kind) {
            case 0:
                return AuthScreensKt.confirmDraft(this.draft);
            case 1:
                return AuthScreensKt.submitDraft(this.draft);
            case 2:
                return AuthScreensKt.validateDraft(this.draft);
            case 3:
                return AuthScreensKt.clearDraft(this.draft);
            default:
                return AuthScreensKt.restoreDraft(this.draft);
        }
    }
}
