/*
 * Zero-argument callback that passes its captured g4.a_2 to preferencesFormState2 when caseIndex
 * is 0 and to preferencesFormState for any other value, returning the result unchanged.
 */
package com.brarito.bonfoyer;

public final class ProfileThunk implements b4.a_2 {
    public final int caseIndex;
    public final g4.a_2 source;

    public ProfileThunk(g4.a_2 source, int caseIndex) {
        this.caseIndex = caseIndex;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            default: {
                return ProfileScreensKt.preferencesFormState(this.source);
            }
            case 0: 
        }
        return ProfileScreensKt.preferencesFormState2(this.source);
    }
}
