/*
 * Captures a string, a c0.q_2 modifier and two masks with a mode chosen by the caller. On invoke
 * it passes them, plus the two invoke arguments, to one of three functions: mode 0 calls
 * filterSectionLabelAction, mode 1 calls directPhotoPreview, and any other mode calls
 * updateDemoNotice. Every branch sends the same six values in the same order.
 */
package com.brarito.bonfoyer;

/** filterSectionLabelAction(...) / directPhotoPreview(...) / updateDemoNotice(...) */
public final class CardLambda implements b4.e_2 {
    public final int mode;

    public final String text;
    public final c0.q_2 modifier;
    public final int firstMask;
    public final int secondMask;

    public CardLambda(String text, c0.q_2 modifier, int firstMask, int secondMask, int mode) {
        this.mode = mode;
        this.text = text;
        this.modifier = modifier;
        this.firstMask = firstMask;
        this.secondMask = secondMask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The text is read once before the switch because every branch needs it; each branch then
        // reads the remaining fields itself.
        String text = this.text;
        switch (this.mode) {
            case 0: {
                c0.q_2 modifier = this.modifier;
                int firstMask = this.firstMask;
                int secondMask = this.secondMask;
                Q.m_2 composer = (Q.m_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return DiscoverScreensKt.filterSectionLabelAction(text, modifier, firstMask, secondMask, composer, changed);
            }
            case 1: {
                c0.q_2 modifier = this.modifier;
                int firstMask = this.firstMask;
                int secondMask = this.secondMask;
                Q.m_2 composer = (Q.m_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return ProfileScreensKt.directPhotoPreview(text, modifier, firstMask, secondMask, composer, changed);
            }
            default: {
                c0.q_2 modifier = this.modifier;
                int firstMask = this.firstMask;
                int secondMask = this.secondMask;
                // As in the other branches, a first argument that is not a Q.m_2, or a null second
                // argument, makes the cast or the unboxing throw.
                Q.m_2 composer = (Q.m_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return UiKt.updateDemoNotice(text, modifier, firstMask, secondMask, composer, changed);
            }
        }
    }
}
