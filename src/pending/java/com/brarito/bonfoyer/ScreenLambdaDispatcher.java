/*
 * Holds a captured tag string and slot int. When a composer calls it with itself and a change
 * mask, it forwards those four values to one of twelve screen functions, chosen by the variant
 * number. Many small composable call sites can share this one class by using different variants.
 */
package com.brarito.bonfoyer;

/**
 * Composable lambda that passes a captured string and int to the screen
 * function selected by {@link #variant}.
 */
public final class ScreenLambdaDispatcher implements b4.e_2 {

    /**
     * Chooses the target function. Values 0 to 10 map to fixed cases. Every other value, including
     * negatives, falls through to the premium benefit row.
     */
    public final int variant;
    public final String tag;
    public final int slot;

    /**
     * The parameter order differs from the field order, so callers must pass slot, then variant,
     * then tag.
     */
    public ScreenLambdaDispatcher(int slot, int variant, String tag) {
        this.variant = variant;
        this.tag = tag;
        this.slot = slot;
    }

    @Override
    public Object invoke(Object p, Object q) {
        Q.m_2 composer = (Q.m_2) p;
        // The second argument must be a boxed Integer. A null or any other type throws here,
        // before any target runs.
        int changed = ((Integer) q).intValue();
        switch (variant) {
            case 0: return AccountSectionKt.invokeAccountGroupTitle(tag, slot, composer, changed);
            case 1: return AdminScreensKt.invokeStatusPillCompact(tag, slot, composer, changed);
            case 2: return AdminScreensKt.invokeEmptyLine(tag, slot, composer, changed);
            case 3: return AdminScreensKt.invokeStatusPill(tag, slot, composer, changed);
            case 4: return AiAdvisorScreenKt.invokeAdvisorLabel(tag, slot, composer, changed);
            case 5: return AuthScreensKt.invokeUpdateFieldError(tag, slot, composer, changed);
            case 6: return CountryPolicyKt.invokeRenderPickerSectionTitle(tag, slot, composer, changed);
            case 7: return MatchesKt.invokeMatchSheetLabelRecompose(tag, slot, composer, changed);
            case 8: return ProfileScreensKt.invokeProfileSmallLabel(tag, slot, composer, changed);
            case 9: return ProfileScreensKt.invokeProfileTag(tag, slot, composer, changed);
            case 10: return ProfileScreensKt.invokeProfileReasonChip(tag, slot, composer, changed);
            default: return SpaceScreensKt.invokeShowPremiumBenefitRow(tag, slot, composer, changed);
        }
    }
}
