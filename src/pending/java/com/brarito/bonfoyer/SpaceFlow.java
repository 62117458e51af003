/*
 * Holds the inputs of one of two SpaceScreensKt calls and supplies them when invoked with a Q.m_2
 * and an Integer, which is unboxed and passed last. The first constructor sets variant 0
 * (showPremiumInviteCard) and the second sets variant 1 (spaceEmptyState). They take the long, the
 * texts and the action in different orders but store them in the same fields. Both invoke paths
 * then pass image, long, two texts, action, third text, flags and mask before the call's own
 * arguments.
 */
package com.brarito.bonfoyer;

// Two-argument callback forwarding its captured values to one of two space screen functions;
// the two constructors differ only in parameter order and chosen variant.
public final class SpaceFlow implements b4.e_2 {
    public final int variant;
    public final p0.f_2 image;
    public final long longValue;
    public final String firstText;
    public final String secondText;
    public final b4.a_2 action;
    public final String thirdText;
    public final int flags;
    public final int mask;

    /**
     * Parameter order here already matches the call order used in invoke, so the arguments pass
     * through unchanged.
     */
    public SpaceFlow(p0.f_2 image, long longValue, String firstText, String secondText, b4.a_2 action, String thirdText, int flags, int mask) {
        this.variant = 0;
        this.image = image;
        this.longValue = longValue;
        this.firstText = firstText;
        this.secondText = secondText;
        this.action = action;
        this.thirdText = thirdText;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.variant) {
            case 0:
                Q.m_2 flow = (Q.m_2) composerArg;
                int intValue = ((Integer) flagsArg).intValue();
                int flags = this.flags;
                int mask = this.mask;
                return SpaceScreensKt.showPremiumInviteCard(this.image, this.longValue, this.firstText, this.secondText, this.action, this.thirdText, flags, mask, flow, intValue);
            default:
                Q.m_2 flow2 = (Q.m_2) composerArg;
                int intValue2 = ((Integer) flagsArg).intValue();
                int emptyFlags = this.flags;
                int emptyMask = this.mask;
                p0.f_2 image = this.image;
                String firstText = this.firstText;
                String secondText = this.secondText;
                long longValue = this.longValue;
                String thirdText = this.thirdText;
                return SpaceScreensKt.spaceEmptyState(image, longValue, firstText, secondText, this.action, thirdText, emptyFlags, emptyMask, flow2, intValue2);
        }
    }

    /**
     * Takes the long after the two texts and the action after the third text. The field
     * assignments restore the shared order that spaceEmptyState receives.
     */
    public SpaceFlow(p0.f_2 image, String firstText, String secondText, long longValue, String thirdText, b4.a_2 action, int flags, int mask) {
        this.variant = 1;
        this.image = image;
        this.firstText = firstText;
        this.secondText = secondText;
        this.longValue = longValue;
        this.thirdText = thirdText;
        this.action = action;
        this.flags = flags;
        this.mask = mask;
    }
}
