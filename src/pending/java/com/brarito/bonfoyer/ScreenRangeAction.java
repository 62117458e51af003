/*
 * A two-argument action that captures a long, a c0.q_2 and two ints. It forwards them, long first,
 * together with the incoming Q.m_2 and int, to AiAdvisorScreenKt.a for tag 0, HomeScreenKt.r for
 * tag 1, or VoiceMessagesKt.d for any other tag.
 */
package com.brarito.bonfoyer;

public final /* synthetic */ class ScreenRangeAction implements b4.e_2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ c0.q_2 f$0;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ long f$3;

    /**
     * This constructor takes the long before the modifier and receives its tag explicitly as the
     * last parameter.
     */
    public /* synthetic */ ScreenRangeAction(long j, c0.q_2 modifier, int i, int i2, int i3) {
        this.$r8$classId = i3;
        this.f$3 = j;
        this.f$0 = modifier;
        this.f$1 = i;
        this.f$2 = i2;
    }

    /**
     * This constructor takes the modifier before the long and always sets tag 0, so instances it
     * builds always reach AiAdvisorScreenKt.a. Both constructors fill the same fields, so invoke
     * does not depend on which one was used.
     */
    public /* synthetic */ ScreenRangeAction(c0.q_2 modifier, long j, int i, int i2) {
        this.$r8$classId = 0;
        this.f$0 = modifier;
        this.f$3 = j;
        this.f$1 = i;
        this.f$2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Q.m_2 composer = (Q.m_2) obj;
        // The casts and unboxing happen before the switch. A null or wrongly typed argument
        // therefore fails the same way whatever the tag.
        int intValue = ((Integer) obj2).intValue();
        int i2 = this.f$1;
        switch (i) {
            case 0:
                int i3 = this.f$2;
                return AiAdvisorScreenKt.a(this.f$3, this.f$0, i2, i3, composer, intValue);
            case 1:
                int i4 = this.f$2;
                return HomeScreenKt.r(this.f$3, this.f$0, i2, i4, composer, intValue);
            default:
                int i5 = this.f$2;
                return VoiceMessagesKt.d(this.f$3, this.f$0, i2, i5, composer, intValue);
        }
    }
}
