/*
 * Postpones a call that pairs a captured boolean with a captured Q.d0_2 until invoke runs. Variant
 * 0 passes them to setFlag and any other variant to setShowAfter; both take state first and flag
 * second, the reverse of the constructor's order.
 */
package com.brarito.bonfoyer;

// No-argument action passing a captured flag and state to the handler chosen by the variant.
public final class FlagSupplier implements b4.a_2 {
    public final int variant;
    public final boolean flag;
    public final Q.d0_2 state;

    public FlagSupplier(boolean flag, Q.d0_2 state, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return MemberFeedbackKt$MemberFeedbackSheet$2.setFlag(this.state, this.flag);
            default:
                return PhotoCoachKt$PhotoCoachDialog$2$1.setShowAfter(this.state, this.flag);
        }
    }
}
