/*
 * A no-argument action that holds a single Q.d0_2 and a tag. On invoke it passes that value to one
 * of thirty static targets across the account settings, admin, AI advisor, login and registration
 * classes. It returns whatever the chosen target returns, and nothing is stored between calls.
 */
package com.brarito.bonfoyer;

public final /* synthetic */ class ScreenActionSwitch implements b4.a_2 {
    /**
     * Tags 0 through 28 select explicit targets. Every other value reaches the default branch.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Q.d0_2 f$0;

    public /* synthetic */ ScreenActionSwitch(int i, Q.d0_2 mutableState) {
        this.$r8$classId = i;
        this.f$0 = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.$r8$classId;
        Q.d0_2 mutableState = this.f$0;
        // Several tags share one target class and differ only by method: 2 and 3
        // (AccountSettingsScreen$3$2), 5 to 7 (AdminAnnounce$3$1), 9 and 10
        // (AdminCountries$2$1$1), 14 to 16 (AdminMemberDetail$2$7), 17 to 19 (AdminReleases$2$1),
        // and 24 and 25 (LoginScreen$8). Swapping two tags in such a group compiles cleanly but
        // runs the wrong method.
        switch (i) {
            case 0:
                return AccountSectionKt$AccountSettingsScreen$11.a(mutableState);
            case 1:
                return AccountSectionKt$AccountSettingsScreen$3$1.a(mutableState);
            case 2:
                return AccountSectionKt$AccountSettingsScreen$3$2.a(mutableState);
            case 3:
                return AccountSectionKt$AccountSettingsScreen$3$2.b(mutableState);
            case 4:
                return AccountSectionKt$AccountSettingsScreen$7.a(mutableState);
            case 5:
                return AdminScreensKt$AdminAnnounce$3$1.b(mutableState);
            case 6:
                return AdminScreensKt$AdminAnnounce$3$1.e(mutableState);
            case 7:
                return AdminScreensKt$AdminAnnounce$3$1.d(mutableState);
            case 8:
                return AdminScreensKt$AdminAnnounce$6.a(mutableState);
            case 9:
                return AdminScreensKt$AdminCountries$2$1$1.b(mutableState);
            case 10:
                return AdminScreensKt$AdminCountries$2$1$1.a(mutableState);
            case 11:
                return AdminScreensKt$AdminCountries$3$3.a(mutableState);
            case 12:
                return AdminScreensKt$AdminFeedbackList$4$2.a(mutableState);
            case 13:
                return AdminScreensKt$AdminMemberDetail$2$6.a(mutableState);
            case 14:
                return AdminScreensKt$AdminMemberDetail$2$7.a(mutableState);
            case 15:
                return AdminScreensKt$AdminMemberDetail$2$7.b(mutableState);
            case 16:
                return AdminScreensKt$AdminMemberDetail$2$7.d(mutableState);
            case 17:
                return AdminScreensKt$AdminReleases$2$1.e(mutableState);
            case 18:
                return AdminScreensKt$AdminReleases$2$1.h(mutableState);
            case 19:
                return AdminScreensKt$AdminReleases$2$1.g(mutableState);
            case 20:
                return AdminScreensKt$AdminReleases$5.a(mutableState);
            case 21:
                return AiAdvisorScreenKt$AiAdvisorScreen$4$1$3$2$1.b(mutableState);
            case 22:
                return AuthScreensKt$LoginScreen$3.a(mutableState);
            case 23:
                return AuthScreensKt$LoginScreen$6.a(mutableState);
            case 24:
                return AuthScreensKt$LoginScreen$8.b(mutableState);
            case 25:
                return AuthScreensKt$LoginScreen$8.i(mutableState);
            case 26:
                return AuthScreensKt$RegistrationScreen$16.a(mutableState);
            case 27:
                return AuthScreensKt$RegistrationScreen$18.f(mutableState);
            case 28:
                return AuthScreensKt$RegistrationScreen$18$2$1$3$2.b(mutableState);
            // Tag 29 and any other unlisted value, for example -1 or 30, call
            // RegistrationScreen$18$2$1$3$2.d, the same class that tag 28 reaches through method
            // b.
            default:
                return AuthScreensKt$RegistrationScreen$18$2$1$3$2.d(mutableState);
        }
    }
}
