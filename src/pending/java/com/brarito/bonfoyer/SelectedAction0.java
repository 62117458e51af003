/*
 * Holds a callback and a label and, when invoke() runs, forwards both to one of eight static
 * methods picked by variant. The fields are set once in the constructor, so every call of invoke()
 * repeats the same call with the same pair.
 */
package com.brarito.bonfoyer;

public final class SelectedAction0 implements b4.a_2 {

    // Chooses which call invoke() makes.
    public final int variant;
    public final b4.c_2 callback;
    public final String label;

    /**
     * The variant is the first argument. The label comes before the callback here, but every
     * target receives them the other way round.
     */
    public SelectedAction0(int i, String str, b4.c_2 transform) {
        this.variant = i;
        this.callback = transform;
        this.label = str;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ChatScreenKt$ChatScreen$weddingCardContent$1.shareWeddingOnSelect(this.callback, this.label);
            case 1:
                return ProFormKt$SoftChoices$1.selectOption(this.callback, this.label);
            case 2:
                return SpaceScreensKt$SpaceIdentityCard$1.invokeStringCallback(this.callback, this.label);
            case 3:
                return WelcomeScreenKt$LanguagePills$1.pickLanguage(this.callback, this.label);
            case 4:
                return WelcomeScreenKt$WelcomeFooterLinks$1$1.openLink(this.callback, this.label);
            case 5:
                return ProFormKt.invokeSelect(this.callback, this.label);
            case 6:
                return SpaceScreensKt.restoreOwnProfileWithFeedback3(this.callback, this.label);
            // Any variant other than 0 to 6 lands here, negatives included.
            default:
                return SpaceScreensKt.invokeWithText(this.callback, this.label);
        }
    }
}
