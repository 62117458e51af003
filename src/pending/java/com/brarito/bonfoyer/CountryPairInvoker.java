/*
 * Forwards a two-argument invoke, a Q.m_2 and an Integer, to one of three row-rendering helpers.
 * Those two values go after the captured p0.f_2, two Strings, b4.a_2 and count. All three cases
 * share one field layout, so a single constructor serves them. caseIndex alone decides the row: 0
 * is a country setting row, 1 a messaging hub row, and anything else a legal document choice.
 */
package com.brarito.bonfoyer;

public final class CountryPairInvoker implements b4.e_2 {

    public final int caseIndex;

    public final p0.f_2 profile;
    public final String firstText;
    public final String secondText;
    public final b4.a_2 callback;
    public final int count;

    public CountryPairInvoker(p0.f_2 profile, String firstText, String secondText, b4.a_2 callback, int count, int caseIndex) {
        this.caseIndex = caseIndex;

        this.profile = profile;

        this.firstText = firstText;
        this.secondText = secondText;
        this.callback = callback;
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return switch (caseIndex) {
            case 0 -> {
                Q.m_2 composer = (Q.m_2) obj;
                // obj2 must be a non-null Integer, or unboxing throws. Its value follows count to
                // the helper without change.
                final int intValue = ((Integer) obj2).intValue();
                yield CountryPolicyKt.renderCountrySettingRow(this.profile, this.firstText, this.secondText, this.callback, this.count, composer, intValue);
            }
            case 1 -> {
                Q.m_2 composer2 = (Q.m_2) obj;
                final int intValue2 = ((Integer) obj2).intValue();
                yield SettingsScreensKt.messagingHubRowEntry(this.profile, this.firstText, this.secondText, this.callback, this.count, composer2, intValue2);
            }
            default -> {
                Q.m_2 composer3 = (Q.m_2) obj;
                final int intValue3 = ((Integer) obj2).intValue();
                yield SettingsScreensKt.legalDocumentChoice(this.profile, this.firstText, this.secondText, this.callback, this.count, composer3, intValue3);
            }
        };
    }
}
