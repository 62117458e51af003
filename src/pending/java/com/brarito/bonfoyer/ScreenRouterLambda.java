/*
 * Sends one render call to one of fourteen screen functions that all take the same store, index,
 * render context and Integer, so one class serves every screen built from a store and an index.
 * The route value fixed at construction picks the target, and invoke casts its arguments once
 * before the switch.
 */
package com.brarito.bonfoyer;

import functions.BiTransform;
import runtime.RenderContext;

public final class ScreenRouterLambda implements BiTransform {
    /**
     * The named cases are 0 to 12. Any other value, such as 13 or -1, is not rejected and falls
     * through to the default, showPremiumSocialRefresh.
     */
    public final int route;

    public final NativeStore store;

    public final int index;

    public ScreenRouterLambda(NativeStore store, int index, int route) {
        this.route = route;
        this.store = store;
        this.index = index;
    }

    @Override
    public final Object invoke(Object object, Object object2) {

        int route = this.route;
        RenderContext composer = (RenderContext) object;
        // This unboxing happens before the switch, so a null object2 throws NullPointerException
        // whatever the route.
        int intValue = ((Integer) object2).intValue();

        switch (route) {
            case 0:
                return BonFoyerAppKt.storeContent(store, index, composer, intValue);
            case 1:
                return BonFoyerAppKt.storeFooter(store, index, composer, intValue);
            case 2:
                return BonFoyerAppKt.showBonFoyerApp(store, index, composer, intValue);
            case 3:
                return CountryPolicyKt.countryPolicyScreen(store, index, composer, intValue);
            case 4:
                return OwnProfileVisibilityKt.ownProfileVisibilityScreen(store, index, composer, intValue);
            case 5:
                return PaymentManagementKt.updatePaymentHistoryScreen(store, index, composer, intValue);

            case 6:
                return ServerAccountGateKt.registrationScreen(store, index, composer, intValue);
            case 7:
                return ServerAccountGateKt.suspendedStepContent(store, index, composer, intValue);
            case 8:
                return ServerAccountGateKt.storeRecomposeA(store, index, composer, intValue);
            case 9:
                return ServerAccountGateKt.storeRecomposeB(store, index, composer, intValue);
            case 10:
                return ServerAccountGateKt.loginStepContent(store, index, composer, intValue);
            case 11:
                return SettingsScreensKt.ArchivedConversationsScreen2(store, index, composer, intValue);
            case 12:
                return SettingsScreensKt.notificationSettingsPanel(store, index, composer, intValue);
            default:
                return SpaceScreensKt.showPremiumSocialRefresh(store, index, composer, intValue);


        }
    }
}
