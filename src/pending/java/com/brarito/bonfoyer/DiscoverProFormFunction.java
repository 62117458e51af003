/*
 * Holds the arguments for one of two content calls that take a composer and an integer flag word.
 * The constructor that is used fixes the variant: the one taking an icon sets 0 and goes to
 * DiscoverScreensKt.r0, and the one taking an action sets 1 and goes to ProFormKt.m. invoke then
 * passes the captured fields through unchanged, along with its two arguments.
 */
package com.brarito.bonfoyer;

/** Composable content for a discover row (variant 0) or a pro form field (variant 1). */
public final class DiscoverProFormFunction implements H3.e_2 {
    /**
     * Holds the p0.f_2 icon for variant 0 and the H3.a_2 action for variant 1; invoke casts it
     * according to the variant, so the payload and the variant must always come from the same
     * constructor.
     */
    public final Object payload;
    public final String label;
    public final int changed;
    public final int defaults;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final int variant;

    public DiscoverProFormFunction(String str, boolean z4, boolean z5, H3.a_2 action, int i4, int i5) {
        this.variant = 1;
        this.label = str;
        this.firstFlag = z4;
        this.secondFlag = z5;
        this.payload = action;
        this.changed = i4;
        this.defaults = i5;
    }

    public DiscoverProFormFunction(p0.f_2 icon, String str, boolean z4, boolean z5, int i4, int i5) {
        this.variant = 0;
        this.payload = icon;
        this.label = str;
        this.firstFlag = z4;
        this.secondFlag = z5;
        this.changed = i4;
        this.defaults = i5;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.variant) {
            case 0: {
                Q.m_2 composerValue = (Q.m_2)composer;
                // The second argument must be an Integer; a null throws NullPointerException when
                // unboxed, and any other type throws ClassCastException.
                int changedFlags = (Integer)flags;
                return DiscoverScreensKt.r0((p0.f_2)this.payload, this.label, this.firstFlag, this.secondFlag, this.changed, this.defaults, composerValue, changedFlags);
            }
            // Covers variant 1, the only other value a constructor sets.
            default: {
                Q.m_2 composerValue = (Q.m_2)composer;
                int changedFlags = (Integer)flags;
                // Here the label comes first and the payload fourth, unlike variant 0, where the
                // payload comes first.
                return ProFormKt.m(this.label, this.firstFlag, this.secondFlag, (H3.a_2)this.payload, this.changed, this.defaults, composerValue, changedFlags);
            }
        }
    }
}
