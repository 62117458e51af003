/*
 * Forwards a two-argument invoke, a Q.m_2 and an Integer, to one of two rendering helpers, after
 * five captured values. Case 0 renders a country picker and case 1 a messaging toggle row. The
 * constructor used fixes the case. It also fixes what firstText and secondText hold: a Set and a
 * b4.a_2 in case 0, two Strings in case 1.
 */
package com.brarito.bonfoyer;

import java.util.Set;

public final class PairActionInvoker implements b4.e_2 {

    public final int caseIndex;

    public final Object firstText;
    public final Object secondText;

    public final boolean flag;
    public final b4.c_2 callback;
    public final int count;

    public PairActionInvoker(Set firstText, boolean flag, b4.a_2 secondText, b4.c_2 callback, int count) {
        this.caseIndex = 0;
        this.firstText = firstText;
        this.flag = flag;
        this.secondText = secondText;
        this.callback = callback;
        this.count = count;
    }

    public PairActionInvoker(String firstText, String secondText, boolean flag, b4.c_2 callback, int count) {

        this.caseIndex = 1;
        this.firstText = firstText;
        this.secondText = secondText;
        this.flag = flag;
        this.callback = callback;
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return switch (this.caseIndex) {
            case 0 -> {
                Q.m_2 composer = (Q.m_2) obj;
                // obj2 must be a non-null Integer, or unboxing throws. Its value is passed after
                // count without change.
                final int intValue = ((Integer) obj2).intValue();
                yield CountryPolicyKt.renderCountryPicker((Set) this.firstText, this.flag, (b4.a_2) this.secondText, this.callback, this.count, composer, intValue);
            }
            default -> {
                Q.m_2 composer2 = (Q.m_2) obj;
                final int intValue2 = ((Integer) obj2).intValue();
                yield SettingsScreensKt.messagingToggleRow((String) this.firstText, (String) this.secondText, this.flag, this.callback, this.count, composer2, intValue2);
            }
        };
    }
}
