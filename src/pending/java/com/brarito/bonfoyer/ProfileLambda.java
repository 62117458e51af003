/*
 * Captures four untyped values and two ints and replays them, with the composer and change mask,
 * into one of three composables chosen by the variant. Each case casts the four values to the
 * types its target takes. The general constructor accepts any variant, so a wrong pairing only
 * fails when the lambda is invoked.
 */
package com.brarito.bonfoyer;

import g4.b_2;

/**
 * Composable lambda that passes four captured values and two ints to the
 * screen function selected by {@link #variant}.
 */
public final class ProfileLambda implements b4.e_2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int offsetX;
    public final int offsetY;

    /**
     * This constructor is needed for variants 0 and 2, which have no typed constructor. Values are
     * stored in field order.
     */
    public ProfileLambda(Object first, Object second, Object third, Object fourth,
                         int offsetX, int offsetY, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public Object invoke(Object p, Object q) {
        Q.m_2 composer = (Q.m_2) p;
        int changed = ((Integer) q).intValue();
        switch (variant) {
            case 0:
                // Variant 0 expects a painter, two strings and a j0.v_2 in field order.
                return ChatScreenKt.invokeIconTextRow((p0.f_2) first,
                        (String) second, (String) third,
                        (j0.v_2) fourth,
                        offsetX, offsetY, composer, changed);
            case 1:
                // The info row takes second and third before first, so a caller building variant 1
                // through the general constructor must still place values by field name.
                return ProfileScreensKt.invokeProfileInfoRow((String) second, (String) third,
                        (String) first, (c0.q_2) fourth,
                        offsetX, offsetY, composer, changed);
            default:
                // Every variant other than 0 and 1 builds the selection list, which casts first
                // and third to the same list type.
                return ProfileScreensKt.invokeSelectionList((b_2) first,
                        (b4.c_2) second, (b_2) third,
                        (c0.q_2) fourth, offsetX, offsetY, composer, changed);
        }
    }

    /**
     * Fixes variant 1. The parameters are stored so that invoke hands them to the info row in
     * exactly the order given here.
     */
    public ProfileLambda(String second, String third, String first, c0.q_2 fourth,
                         int offsetX, int offsetY) {
        this.variant = 1;
        this.second = second;
        this.third = third;
        this.first = first;
        this.fourth = fourth;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
