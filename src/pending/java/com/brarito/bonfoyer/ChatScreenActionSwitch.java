/*
 * A no-argument action that holds a single Q.d0_2 and a tag. On invoke it passes that one value to
 * one of thirty static targets, chosen by the tag, spread over the chat, country policy, discover,
 * exclusive period, home, feedback, messages and payment classes. The return value is whatever the
 * chosen target returns.
 */
package com.brarito.bonfoyer;

public final /* synthetic */ class ChatScreenActionSwitch implements b4.a_2 {
    /**
     * Tags 0 through 28 each select one fixed target. Every other value, such as 29, 100 or -1,
     * falls through to the default branch.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Q.d0_2 f$0;

    public /* synthetic */ ChatScreenActionSwitch(int i, Q.d0_2 mutableState) {
        this.$r8$classId = i;
        this.f$0 = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.$r8$classId;
        // The field is read once before the switch, and every branch passes the same value.
        Q.d0_2 mutableState = this.f$0;
        switch (i) {
            // Cases 0 to 4 all call one class, ChatScreenKt$ChatScreen$48$2, through different
            // methods (d, j, b, f, a). The tag alone decides which method runs, so tags must not
            // be renumbered without checking every place they are created.
            case 0:
                return ChatScreenKt$ChatScreen$48$2.d(mutableState);
            case 1:
                return ChatScreenKt$ChatScreen$48$2.j(mutableState);
            case 2:
                return ChatScreenKt$ChatScreen$48$2.b(mutableState);
            case 3:
                return ChatScreenKt$ChatScreen$48$2.f(mutableState);
            case 4:
                return ChatScreenKt$ChatScreen$48$2.a(mutableState);
            case 5:
                return ChatScreenKt$ChatScreen$48$3$1.a(mutableState);
            case 6:
                return ChatScreenKt$ChatScreen$57.a(mutableState);
            case 7:
                return ChatScreenKt$ChatScreen$64$2.b(mutableState);
            case 8:
                return ChatScreenKt$ChatScreen$65$2.a(mutableState);
            case 9:
                return ChatScreenKt$ChatScreen$67.a(mutableState);
            case 10:
                return ChatScreenKt$ChatScreen$69.b(mutableState);
            case 11:
                return ChatScreenKt$ChatScreen$weddingCardContent$1.d(mutableState);
            // Tags 12 and 13 share the class CountryPolicyKt$CountrySettings$1 and differ only in
            // calling a or b.
            case 12:
                return CountryPolicyKt$CountrySettings$1.a(mutableState);
            case 13:
                return CountryPolicyKt$CountrySettings$1.b(mutableState);
            case 14:
                return CountryPolicyKt$CountrySettings$3.a(mutableState);
            case 15:
                return DiscoverScreensKt$DiscoverScreen$27$9$3$1$2$6$1.b(mutableState);
            case 16:
                return DiscoverScreensKt$DiscoverScreen$29$3.a(mutableState);
            case 17:
                return ExclusivePeriodKt$ExclusivePeriodScreen$5.a(mutableState);
            case 18:
                return HomeScreenKt$HomeScreen$15.a(mutableState);
            case 19:
                return HomeScreenKt$HomeScreen$15$1$2.a(mutableState);
            case 20:
                return HomeScreenKt$HomeScreen$15$2$1$7$1.d(mutableState);
            case 21:
                return HomeScreenKt$HomeScreen$15$2$1$7$1.a(mutableState);
            case 22:
                return MemberFeedbackKt$MemberFeedbackSheet$2.e(mutableState);
            case 23:
                return MessagesScreenKt$ConversationList$10$2.d(mutableState);
            case 24:
                return MessagesScreenKt$ConversationList$11$3.a(mutableState);
            case 25:
                return MessagesScreenKt$ConversationList$9$2.a(mutableState);
            case 26:
                return MessagesScreenKt$MessagesScreen$4$4.a(mutableState);
            case 27:
                return MessagesScreenKt$MessagesScreen$5$3.a(mutableState);
            case 28:
                return PaymentManagementKt$PaymentHistoryScreen$2$2.a(mutableState);
            // Any tag not listed above lands here. For example, both 29 and 42 call
            // PaymentManagementKt$SubscriptionScreen$4.a.
            default:
                return PaymentManagementKt$SubscriptionScreen$4.a(mutableState);
        }
    }
}
