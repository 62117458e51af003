/*
 * Carries two untyped values, a boolean and two ints until invoked with a Q.m_2 and an Integer. It
 * then calls one of six helpers with the captures, followed by those two arguments. Variants 1 to
 * 3 pass first, second, flag; variant 0 and any variant from 5 up pass first, flag, second;
 * variant 4 passes flag, first, second. flags and mask always come right after these, and the
 * unboxed Integer is passed last.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.ThemeMode;
import com.brarito.bonfoyer.ui.theme.ThemeKt;

// Two-argument callback forwarding two captured values, a flag and two ints to the
// screen function chosen by the variant.
public final class ThemedScreenRender implements b4.e_2 {
    public final boolean flag;
    public final int flags;
    public final int mask;
    public final int variant;
    public final Object first;
    public final Object second;

    /**
     * General constructor for callers whose arguments arrive as first, second, flag. The variant
     * alone decides how invoke casts the two untyped values; for example, variant 2 needs a
     * NativeStore and a c0.q_2.
     */
    public ThemedScreenRender(Object first, Object second, boolean flag, int flags, int mask, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.variant) {
            case 0:
                Q.m_2 composer = (Q.m_2) composerArg;
                int intValue = ((Integer) flagsArg).intValue();
                String chipText = (String) this.first;
                boolean chipFlag = this.flag;
                c0.q_2 modifier = (c0.q_2) this.second;
                int chipFlags = this.flags;
                return DiscoverScreensKt.drawCardGlassChip(chipText, chipFlag, modifier, chipFlags, this.mask, composer, intValue);
            case 1:
                Q.m_2 composer2 = (Q.m_2) composerArg;
                int intValue2 = ((Integer) flagsArg).intValue();
                String cityText = (String) this.first;
                b4.c_2 transform = (b4.c_2) this.second;
                boolean cityFlag = this.flag;
                int cityFlags = this.flags;
                return ProfileScreensKt.cityPickerField(cityText, transform, cityFlag, cityFlags, this.mask, composer2, intValue2);
            case 2:
                Q.m_2 composer3 = (Q.m_2) composerArg;
                int intValue3 = ((Integer) flagsArg).intValue();
                NativeStore nativeStore = (NativeStore) this.first;
                c0.q_2 photoModifier = (c0.q_2) this.second;
                boolean photoFlag = this.flag;
                int photoFlags = this.flags;
                return ProfileScreensKt.profilePhoto(nativeStore, photoModifier, photoFlag, photoFlags, this.mask, composer3, intValue3);
            case 3:
                Q.m_2 composer4 = (Q.m_2) composerArg;
                int intValue4 = ((Integer) flagsArg).intValue();
                NativeStore dialogStore = (NativeStore) this.first;
                b4.a_2 thunk = (b4.a_2) this.second;
                boolean dialogFlag = this.flag;
                int dialogFlags = this.flags;
                return ProfileScreensKt.PhotoAdjustDialog2(dialogStore, thunk, dialogFlag, dialogFlags, this.mask, composer4, intValue4);
            case 4:
                Q.m_2 composer5 = (Q.m_2) composerArg;
                int intValue5 = ((Integer) flagsArg).intValue();
                boolean smsFlag = this.flag;
                Object smsValue = this.first;
                // Only this branch leaves first uncast, passing it to restartSmsCodeAutofill as a
                // plain Object.
                return SmsCodeAutofillKt.restartSmsCodeAutofill(smsFlag, smsValue, (b4.c_2) this.second, this.flags, this.mask, composer5, intValue5);
            // Any variant other than 0 to 4 reaches recomposeBonFoyerTheme and requires first to
            // be a ThemeMode and second a b4.e_2.
            default:
                Q.m_2 composer6 = (Q.m_2) composerArg;
                int intValue6 = ((Integer) flagsArg).intValue();
                return ThemeKt.recomposeBonFoyerTheme((ThemeMode) this.first, this.flag, (b4.e_2) this.second, this.flags, this.mask, composer6, intValue6);
        }
    }

    /**
     * Fills the same fields as the first constructor but takes the flag as its second parameter.
     * Equal inputs give identical stored values and the same branch.
     */
    public ThemedScreenRender(Object first, boolean flag, Object second, int flags, int mask, int variant) {
        this.variant = variant;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.flags = flags;
        this.mask = mask;
    }

    /**
     * Fixes variant 4 and types second as b4.c_2, the type restartSmsCodeAutofill receives. first
     * stays untyped and is forwarded as it is.
     */
    public ThemedScreenRender(boolean flag, Object first, b4.c_2 second, int flags, int mask) {
        this.variant = 4;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.flags = flags;
        this.mask = mask;
    }
}
