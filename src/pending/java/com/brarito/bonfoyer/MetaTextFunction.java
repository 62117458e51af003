/*
 * Holds a string, a flag and a changed value for one of two text content calls that take a
 * composer and an integer flag word. Variant 0 goes to DiscoverScreensKt.k and variant 1 to
 * ProfileScreensKt.c, and both get the text first and the flag second.
 */
package com.brarito.bonfoyer;

/** Composable text content for the discover (variant 0) or profile (variant 1) screens. */
public final class MetaTextFunction implements H3.e_2 {
    public final int variant;
    public final boolean flag;
    public final String text;
    public final int changed;

    /**
     * The two constructors differ only in the order of the string and the boolean, and that order
     * alone decides the variant: the string first gives 0.
     */
    public MetaTextFunction(String str, boolean z4, int i4) {
        this.variant = 0;
        this.text = str;
        this.flag = z4;
        this.changed = i4;
    }

    /**
     * The boolean first gives variant 1; the fields are stored the same way, so only the target
     * call differs.
     */
    public MetaTextFunction(boolean z4, String str, int i4) {
        this.variant = 1;
        this.flag = z4;
        this.text = str;
        this.changed = i4;
    }

    @Override
    public final Object invoke(Object composer, Object flagsValue) {
        int variant = this.variant;
        Q.m_2 composerValue = (Q.m_2)composer;
        // The casts happen before the switch, so a wrong composer or flag type fails whatever the
        // variant.
        int flags = (Integer)flagsValue;
        boolean flag;
        String str;
        switch (variant) {
            case 0:
                flag = this.flag;
                return DiscoverScreensKt.k(this.text, flag, this.changed, composerValue, flags);
            default:
                str = this.text;
                return ProfileScreensKt.c(str, this.flag, this.changed, composerValue, flags);
        }
    }
}
