/*
 * Binds one captured Q.d0_2 and one String so that a later no-argument invoke can forward both to
 * one of eleven static handlers in the chat, messages, profile, settings and app-content code. The
 * selector fixed at construction picks the handler. All fields are final, so repeated invoke calls
 * always reach the same target with the same arguments.
 */
package com.brarito.bonfoyer;

public final class StringArgSupplier implements b4.a_2 {
    /**
     * Values 0 to 9 pick a named branch. Any other value, including a negative one, falls to the
     * default branch and calls ChatScreenKt.chatScreenSelectItem.
     */
    public final int selector;
    public final String argument;
    public final Q.d0_2 source;

    public StringArgSupplier(Q.d0_2 source, String argument, int selector) {
        this.selector = selector;
        this.argument = argument;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Each branch passes source first and argument second, and returns the handler's result
        // unchanged. A null argument is passed on as it is.
        switch (this.selector) {
            case 0:
                String argument = this.argument;
                return BonFoyerAppKt$BonFoyerAppContent$42$1.setPhotosSettledId(this.source, argument);
            case 1:
                String argument2 = this.argument;
                return ChatScreenKt$ReportReasonDialog$4.selectReason(this.source, argument2);
            case 2:
                String argument3 = this.argument;
                return ChatScreenKt$ReportReasonDialog$4.selectOtherReason(this.source, argument3);
            case 3:
                String argument4 = this.argument;
                return MessagesScreenKt$ConversationList$8$1$2.selectFilter(this.source, argument4);
            case 4:
                String argument5 = this.argument;
                return MessagesScreenKt$ConversationList$8$1$6.onOptionSelected(this.source, argument5);
            case 5:
                String argument6 = this.argument;
                return ProfileScreensKt$IdentityProfileScreen$1$2$2.onProfessionSelected(this.source, argument6);
            case 6:
                String argument7 = this.argument;
                return ProfileScreensKt$IdentityProfileScreen$1$4$1.religionSelected(this.source, argument7);
            case 7:
                String argument8 = this.argument;
                return SettingsScreensKt$SafetyScreen$5.selectReasonItem(this.source, argument8);
            case 8:
                String argument9 = this.argument;
                return SettingsScreensKt$SafetyScreen$5.selectReason(this.source, argument9);
            case 9:
                String argument10 = this.argument;
                return ChatScreenKt.createTextAction(this.source, argument10);
            default:
                String argument11 = this.argument;
                return ChatScreenKt.chatScreenSelectItem(this.source, argument11);
        }
    }
}
