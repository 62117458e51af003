/*
 * Bundles one b4.c_2 handler and seven Q.d0_2 values so that a no-argument invoke can forward
 * them, in field order, to either openConversationOrMessages or onPremiumClick.
 */
package com.brarito.bonfoyer;

public final class BonFoyerContentCall implements b4.a_2 {
    public final int kind;

    public final b4.c_2 handler;
    public final Q.d0_2 state1;
    public final Q.d0_2 state2;
    public final Q.d0_2 state3;
    public final Q.d0_2 state4;
    public final Q.d0_2 state5;
    public final Q.d0_2 state6;
    public final Q.d0_2 state7;

    public BonFoyerContentCall(b4.c_2 handler, Q.d0_2 state1, Q.d0_2 state2,
            Q.d0_2 state3, Q.d0_2 state4, Q.d0_2 state5, Q.d0_2 state6,
            Q.d0_2 state7, int kind) {
        // Every field is final and set once here, so the order of assignments inside the
        // constructor has no effect on what invoke sees.
        this.kind = kind;
        this.handler = handler;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
        this.state4 = state4;
        this.state5 = state5;
        this.state6 = state6;
        this.state7 = state7;
    }

    @Override
    public Object invoke() {
        // Only kind 0 selects openConversationOrMessages; all other values reach onPremiumClick.
        switch (kind) {
            case 0:
                return BonFoyerAppKt$BonFoyerAppContent$48$1$1$6$1$1$5$1$1.openConversationOrMessages(handler, state1, state2, state3, state4, state5, state6, state7);
            default:
                return BonFoyerAppKt$BonFoyerAppContent$48$16$1.onPremiumClick(handler, state1, state2, state3, state4, state5, state6, state7);
        }
    }
}
