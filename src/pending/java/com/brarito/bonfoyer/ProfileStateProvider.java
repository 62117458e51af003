/*
 * Wraps one Q.d0_2 state and on invoke runs one of thirty lambda bodies chosen by mode, passing
 * that state as the only argument and returning the body's result. Every branch gets the same
 * state object, so mode alone decides which screen's code runs.
 */
package com.brarito.bonfoyer;

public final class ProfileStateProvider implements b4.a_2 {
    // Selects which state-bound lambda body to run.
    public final int mode;
    /**
     * The only value this class captures; it is passed by reference to whichever body mode
     * selects.
     */
    public final Q.d0_2 state;

    /**
     * Takes mode first, then state; nothing checks that mode lies between 0 and 28.
     */
    public ProfileStateProvider(int mode, Q.d0_2 state) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Targets by range: 0 to 3 go to MessagesScreenKt, 4 to 6 to PaymentManagementKt, 7 and 8
        // to ProFormKt, 9 to 19 to ProfileScreensKt, 20 to 22 to ServerAccountGateKt, and 23
        // onward to SettingsScreensKt.
        switch (this.mode) {
            case 0:
                return MessagesScreenKt.ConversationList$lambda$8$lambda$6$lambda$5(this.state);
            case 1:
                return MessagesScreenKt.ConversationList$lambda$8$lambda$4$lambda$3(this.state);
            case 2:
                return MessagesScreenKt.MatchesAll$lambda$91$lambda$83(this.state);
            case 3:
                return MessagesScreenKt.bindConversationList$lambda$76(this.state);
            case 4:
                return PaymentManagementKt.PaymentHistoryScreen$lambda$21$lambda$17(this.state);
            case 5:
                return PaymentManagementKt.PaymentHistoryScreen$lambda$22(this.state);
            case 6:
                return PaymentManagementKt.PaymentHistoryScreen$lambda$24$lambda$23(this.state);
            case 7:
                return ProFormKt.PremiumDropdown$lambda$6$lambda$3$lambda$2(this.state);
            case 8:
                return ProFormKt.PremiumDropdown$lambda$9$lambda$8(this.state);
            case 9:
                // Cases 9 to 12 come in pairs per field. Cases 9 and 10 go to BirthDateField and
                // cases 11 and 12 to CityPickerField, each pair being one nested lambda and one
                // outer lambda.
                return ProfileScreensKt.BirthDateField$lambda$42$lambda$41(this.state);
            case 10:
                return ProfileScreensKt.BirthDateField$lambda$52(this.state);
            case 11:
                return ProfileScreensKt.CityPickerField$lambda$72$lambda$71(this.state);
            case 12:
                return ProfileScreensKt.CityPickerField$lambda$81(this.state);
            case 13:
                return ProfileScreensKt.PhotoAdjustDialog$lambda$15(this.state);
            case 14:
                return ProfileScreensKt.ProfileBoostCard$lambda$9(this.state);
            case 15:
                // Cases 15 to 19 all target ProfileFullScreen at different lambda numbers, so
                // several modes act on the same screen.
                return ProfileScreensKt.ProfileFullScreen$lambda$3(this.state);
            case 16:
                return ProfileScreensKt.ProfileFullScreen$lambda$21$lambda$17(this.state);
            case 17:
                return ProfileScreensKt.ProfileFullScreen$lambda$22(this.state);
            case 18:
                return ProfileScreensKt.ProfileFullScreen$lambda$34$lambda$33(this.state);
            case 19:
                return ProfileScreensKt.ProfileFullScreen$lambda$36$lambda$35(this.state);
            case 20:
                return ServerAccountGateKt.ServerAccountGate$lambda$24$lambda$20(this.state);
            case 21:
                return ServerAccountGateKt.ServerAccountGate$lambda$27$lambda$26(this.state);
            case 22:
                // Calls lambda$29$lambda$28 with one state. This is a different function from the
                // two-state lambda$29$lambda$28$lambda$27 that PairActionInvoker2 calls.
                return ServerAccountGateKt.ServerAccountGate$lambda$29$lambda$28(this.state);
            case 23:
                return SettingsScreensKt.SafetyScreen$lambda$10(this.state);
            case 24:
                return SettingsScreensKt.SafetyScreen$lambda$12$lambda$11(this.state);
            case 25:
                return SettingsScreensKt.SafetyScreen$lambda$18$lambda$15(this.state);
            case 26:
                return SettingsScreensKt.SafetyScreen$lambda$18$lambda$17$lambda$16(this.state);
            case 27:
                return SettingsScreensKt.SafetyScreen$lambda$19(this.state);
            case 28:
                return SettingsScreensKt.SettingsScreen$lambda$3$lambda$2(this.state);
            // Covers mode 29 and any value not listed.
            default:
                return SettingsScreensKt.SettingsScreen$lambda$21$lambda$20(this.state);
        }
    }
}
