/*
 * Captures a flag, a draft and a string so that a no-argument invoke can either apply the value to
 * the draft or check it.
 */
package com.brarito.bonfoyer;

public final class RegistrationValueThunk implements b4.a_2 {
    // Selects which registration handler this lambda forwards to.
    public final int kind;
    public final boolean flag;
    public final RegistrationDraft draft;
    public final String value;

    public RegistrationValueThunk(boolean flag, RegistrationDraft draft, String value, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.draft = draft;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls applyDraftValue and every other kind calls checkDraftValue, each with the
        // same three values in the same order.
        switch (this.kind) {
            case 0:
                return AuthScreensKt.applyDraftValue(this.flag, this.draft, this.value);
            default:
                return AuthScreensKt.checkDraftValue(this.flag, this.draft, this.value);
        }
    }
}
