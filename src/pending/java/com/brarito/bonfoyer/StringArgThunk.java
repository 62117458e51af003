/*
 * Zero-argument callback that passes one captured String to one of twelve single-argument helpers
 * chosen by caseIndex and returns that helper's result.
 */
package com.brarito.bonfoyer;

public final class StringArgThunk implements b4.a_2 {
    public final int caseIndex;
    public final String input;

    /**
     * The same String goes to whichever helper is chosen; callers pick the target only through
     * caseIndex.
     */
    public StringArgThunk(String input, int caseIndex) {
        this.caseIndex = caseIndex;
        this.input = input;
    }

    @Override
    public final Object invoke() {
        // Indices 0 to 9 have their own branches; 10 drops out of the switch to togglePlayback,
        // and any other value, such as 11 or a negative, goes to mutableLanguageState.
        switch (this.caseIndex) {
            default: {
                return WelcomeScreenKt.mutableLanguageState(this.input);
            }
            case 0: {
                return AccountSectionKt$AccountEditSheet$1.showFeedback(this.input);
            }
            case 1: {
                return AuthScreensKt.createHasValueFlag(this.input);
            }
            case 2: {
                return DiscoverScreensKt.createDismissState(this.input);
            }
            case 3: {
                return ProfileScreensKt.formatPreferenceLabel(this.input);
            }
            case 4: {
                return ProfileScreensKt.cityPickerFieldState(this.input);
            }
            case 5: {
                return ProfileScreensKt.myProfileCityState(this.input);
            }
            case 6: {
                return ProfileScreensKt.identityProfileLabel(this.input);
            }
            case 7: {
                return ProfileScreensKt.myProfileScreenState(this.input);
            }
            case 8: {
                return ProfileScreensKt.lifeProjectState(this.input);
            }
            case 9: {
                return ProfileScreensKt.lifeProjectChoiceLabel(this.input);
            }
            // This empty case ends the switch so that the call below runs.
            case 10: 
        }
        return VoiceMessagesKt.togglePlayback(this.input);
    }
}
