/*
 * A two-argument action that captures a b4.a_2, a c0.q_2 and two ints. When invoked, it casts its
 * first argument to Q.m_2 and unboxes its second as an Integer. It then calls AiAdvisorScreenKt.l
 * when the tag is 0, or DiscoverScreensKt.x for any other tag, passing the captured values first
 * and the incoming pair last.
 */
package com.brarito.bonfoyer;

public final /* synthetic */ class ScreenPairAction implements b4.e_2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ b4.a_2 f$0;
    public final /* synthetic */ c0.q_2 f$1;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ int f$3;

    public /* synthetic */ ScreenPairAction(b4.a_2 function0, c0.q_2 modifier, int i, int i2, int i3) {
        // The tag comes from the last constructor parameter. Any value other than 0, for example 1
        // or 5, selects DiscoverScreensKt.x.
        this.$r8$classId = i3;
        this.f$0 = function0;
        this.f$1 = modifier;
        this.f$2 = i;
        this.f$3 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        switch (i) {
            case 0:
                {
                    Q.m_2 composer = (Q.m_2) obj;
                    // Unboxing throws NullPointerException if obj2 is null and ClassCastException
                    // if it is not an Integer. The same holds in the default branch below.
                    int intValue = ((Integer) obj2).intValue();
                    b4.a_2 function0 = this.f$0;
                    c0.q_2 modifier = this.f$1;
                    int i2 = this.f$2;
                    int i3 = this.f$3;
                    return AiAdvisorScreenKt.l(function0, modifier, i2, i3, composer, intValue);
                }
            default:
                {
                    Q.m_2 composer = (Q.m_2) obj;
                    int intValue = ((Integer) obj2).intValue();
                    b4.a_2 function02 = this.f$0;
                    c0.q_2 modifier2 = this.f$1;
                    int i4 = this.f$2;
                    int i5 = this.f$3;
                    return DiscoverScreensKt.x(function02, modifier2, i4, i5, composer, intValue);
                }
        }
    }
}
