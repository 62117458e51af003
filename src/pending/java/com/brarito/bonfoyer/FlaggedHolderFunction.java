/*
 * One-argument function that holds only a boolean. Selectors 0 to 2 cast the argument to j0.H and
 * pass it, with the flag, to applyPremiumAlpha, applyPremiumAlphaAlt or applyBusyAlpha. Any other
 * selector casts it to O3.i_2 and calls AiAdvisorScreenKt.advisorEntryAction.
 */
package com.brarito.bonfoyer;

public final class FlaggedHolderFunction implements b4.c_2 {
    public final int selector;
    public final boolean flag;

    public FlaggedHolderFunction(int selector, boolean flag) {
        this.selector = selector;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object value) {
        // Cases 0 and 1 call two different methods of the same class with identical arguments.
        switch (this.selector) {
            case 0:
                return DiscoverScreensKt$DiscoverScreen$27$9$3$1$2$4.applyPremiumAlpha(this.flag, (j0.H) value);
            case 1:
                return DiscoverScreensKt$DiscoverScreen$27$9$3$1$2$4.applyPremiumAlphaAlt(this.flag, (j0.H) value);
            case 2:
                return ProfileScreensKt$PhotosProfileScreen$4$3$2$3.applyBusyAlpha(this.flag, (j0.H) value);
            default:
                return AiAdvisorScreenKt.advisorEntryAction(this.flag, (O3.i_2) value);
        }
    }
}
