/*
 * Holds nothing but a kind code and maps it to one of thirty argument-free static functions, from
 * no-op actions to admin state factories, returning their result.
 */
package com.brarito.bonfoyer;

public final class ScreenFactoryCall implements b4.a_2 {
    public final int kind;

    public ScreenFactoryCall(int kind) {
        // No check limits kind; invoke treats every value it does not list as the default.
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kinds 0 to 9 call functions on separate nested holders; from kind 10 on, every branch
        // calls AdminScreensKt.
        switch (kind) {
            case 0:
                // Kinds 0 and 7 both reach functions named doNothing but on different holders, so
                // they stay separate cases.
                return AdminRunner.doNothing();
            case 1:
                return BonFoyerAppKt$BonFoyerAppContent$48$1.emptyAction();
            case 2:
                return BonFoyerAppKt$BonFoyerAppContent$48$5$1.closeAdminNav();
            case 3:
                return CelebrateKt$SuccessCelebrationHost$1.dismissCelebration();
            case 4:
                return ComposableSingletons$SpaceScreensKt$1.openAdminNav();
            case 5:
                return HomeScreenKt$HomeScreen$15$2$1$10$1.openAdvisorBlock();
            case 6:
                return ProfileScreensKt$PhotosProfileScreen$4$3.unit();
            case 7:
                return SpaceScreensKt$MoreScreen$23.doNothing();
            case 8:
                return SpaceScreensKt$PremiumScreen$2$1$3.createPlanState();
            case 9:
                return UpdateScreensKt$UpdateAvailableCard$1$1.currentProgress();
            case 10:
                return AdminScreensKt.getAdminMembersDestination();
            case 11:
                return AdminScreensKt.membersState();
            case 12:
                return AdminScreensKt.AdminPhotosState();
            case 13:
                return AdminScreensKt.reportsState();
            case 14:
                // Several functions share a stem with a trailing 2 (announceState2,
                // releasesState2, sanctionDialogState2); each is a distinct case with its own
                // number and is not interchangeable with its unsuffixed partner.
                return AdminScreensKt.announceState2();
            case 15:
                return AdminScreensKt.announceFormState();
            case 16:
                return AdminScreensKt.announceState();
            case 17:
                return AdminScreensKt.adminSelfiesState();
            case 18:
                return AdminScreensKt.screenState();
            case 19:
                return AdminScreensKt.adminScreenState();
            case 20:
                return AdminScreensKt.releasesState2();
            case 21:
                return AdminScreensKt.releasesDialogState();
            case 22:
                return AdminScreensKt.releasesState();
            case 23:
                return AdminScreensKt.releasesPageState();
            case 24:
                return AdminScreensKt.AdminReasonState();
            case 25:
                return AdminScreensKt.sanctionDialogState2();
            case 26:
                return AdminScreensKt.sanctionDialogState();
            case 27:
                return AdminScreensKt.getAdminMemberDetailDestination();
            case 28:
                return AdminScreensKt.dashboardPageState();
            // Any kind outside 0 to 28, for example 30 or -1, returns AdminDashboardState(), so a
            // mistyped code silently yields that result instead of failing.
            default:
                return AdminScreensKt.AdminDashboardState();
        }
    }
}
