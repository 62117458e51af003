/*
 * Holds five untyped slots and a boolean for three different actions, chosen by which constructor
 * ran: case 0 applies a country change on the admin screen, case 1 opens a conversation chat and
 * case 2 confirms a chat action. invoke() casts each slot back to the type its constructor
 * accepted and forwards the values in that constructor's parameter order.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Conversation;

public final class AdminCountriesLambda implements H3.a_2 {
    public final int caseIndex;
    public final Object primaryArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;
    /**
     * flag is passed last to applyCountryChange but first to openConversationChat and
     * confirmChatAction.
     */
    public final boolean flag;

    /**
     * Case-0 variant: the a0.w_2 goes in thirdArg and the Q.Y_2 in fourthArg.
     */
    public AdminCountriesLambda(AdminRunner primaryArg, Q.b0_2 secondArg, a0.w_2 thirdArg, Q.Y_2 fourthArg,
            ServerAdmin fifthArg, boolean flag) {
        this.caseIndex = 0;
        this.primaryArg = primaryArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        final int i = this.caseIndex;
        switch (i) {
            case 0: {
                a0.w_2 listState = (a0.w_2) this.thirdArg;
                Q.Y_2 mutableIntState = (Q.Y_2) this.fourthArg;
                return AdminScreensKt$AdminCountries$3$2.applyCountryChange((AdminRunner) this.primaryArg, (Q.b0_2) this.secondArg, listState, mutableIntState, (ServerAdmin) this.fifthArg, flag);
            }
            // The Conversation is read from secondArg and the Q3.B_2 from thirdArg; fifthArg holds
            // a String here, while in case 0 it holds a ServerAdmin.
            case 1: {
                Conversation conversation = (Conversation) this.secondArg;
                Q3.B_2 coroutineScope = (Q3.B_2) this.thirdArg;
                return BonFoyerAppKt$BonFoyerAppContent$48$12$1.openConversationChat(flag, (NativeStore) primaryArg, conversation, coroutineScope, (M.k4) this.fourthArg, (String) this.fifthArg);
            }
            default: {
                String s = (String) this.thirdArg;
                Q.b0_2 state = (Q.b0_2) this.secondArg;
                return ChatScreenKt$ChatScreen$48$2$1$9$3$1.confirmChatAction(flag, (H3.a_2) primaryArg, s, state, (Q.b0_2) this.fourthArg, (Q.b0_2) this.fifthArg);
            }
        }
    }

    /**
     * Case-2 variant: the String is stored in thirdArg and the first Q.b0_2 in secondArg, and
     * invoke() reads them back so the helper gets this parameter order.
     */
    public AdminCountriesLambda(boolean flag, H3.a_2 primaryArg, String thirdArg, Q.b0_2 secondArg,
            Q.b0_2 fourthArg, Q.b0_2 fifthArg) {
        this.caseIndex = 2;
        this.flag = flag;
        this.primaryArg = primaryArg;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
    }

    public AdminCountriesLambda(boolean flag, NativeStore primaryArg, Conversation secondArg, Q3.B_2 thirdArg,
            M.k4 fourthArg, String fifthArg) {
        this.caseIndex = 1;
        this.flag = flag;
        this.primaryArg = primaryArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
    }
}
