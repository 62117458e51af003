/*
 * Routes one untyped argument to one of thirty static handlers, chosen by an index fixed when the
 * object is built. Each branch casts the argument to the type its handler expects and returns that
 * handler's result unchanged. This lets a single class stand in for many unrelated one-argument
 * callbacks. The index and the runtime type of the argument must agree, because a mismatched pair
 * fails with ClassCastException at the cast and not inside the handler.
 */
package com.brarito.bonfoyer;

import W0.b_2;

import com.brarito.bonfoyer.data.MorePage;
import com.brarito.bonfoyer.data.Profile;

// Dispatches one-argument screen callbacks by case index.
public final class AppCallbackDispatcher implements b4.c_2 {
    /**
     * Read only by invoke. Values 0 to 28 each pick one handler, and every other value, including
     * negatives, falls to the default branch.
     */
    public final int caseIndex;

    public AppCallbackDispatcher(int caseIndex) { this.caseIndex = caseIndex; }

    /**
     * The switch runs on every call, so one instance always reaches the same handler. Example:
     * with caseIndex 2 and Integer 5, the argument is cast to Integer and passed to
     * getMainPageName. A null argument passes any reference cast, so what happens on null is up to
     * the chosen handler.
     */
    @Override public final Object invoke(Object p1) {
        switch (caseIndex) {
            case 0: return AuthScreensKt$RegistrationScreen$18$2$1$3$2.ignoreTextChange((String) p1);
            case 1: return BonFoyerAppKt$BonFoyerAppContent$48$1.getOverlayStyle((MorePage) p1);
            case 2: return BonFoyerAppKt$BonFoyerAppContent$48$1.getMainPageName((Integer) p1);
            case 3: return BonFoyerAppKt$BonFoyerAppContent$48$1$1$6$1.animatedContentTransform((m.k_2) p1);
            case 4: return BonFoyerAppKt$BonFoyerAppContent$48$1$1$6$1.sameIntSecond((Integer) p1);
            case 5: return BonFoyerAppKt$BonFoyerAppContent$48$1$1$6$1.sameIntFirst((Integer) p1);
            case 6: return BonFoyerAppKt$BonFoyerAppContent$48$1$1$6$1.sameIntThird((Integer) p1);
            case 7: return BonFoyerAppKt$BonFoyerAppContent$48$12$1.onTextValue((String) p1);
            case 8: return ChatScreenKt$ChatScreen$33$1.ignoreLongTwo((Long) p1);
            case 9: return ChatScreenKt$ChatScreen$33$1.ignoreLongFour((Long) p1);
            case 10: return ChatScreenKt$ChatScreen$40$1.ignoreKeyFour((Long) p1);
            case 11: return CoachKt$CoachOverlay$1.zeroOffset((b_2) p1);
            case 12: return CoachKt$CoachOverlay$1$block$1$1.emptyDrawScope((i0.c_2) p1);
            case 13: return CountryPolicyKt$CountryPicker$4.mapCountryPair((O3.i_2) p1);
            case 14: return CountryPolicyKt$CountryPicker$4.onCountryQuery((String) p1);
            case 15: return CountryPolicyKt$CountryPicker$4.onCountryCode((String) p1);
            case 16: return DiscoverScreensKt$DiscoverScreen$27$5.negateAndDivideByThree((Integer) p1);
            case 17: return DiscoverScreensKt$DiscoverScreen$27$8$1.doNothing((i0.c_2) p1);
            case 18: return ExclusivePeriodKt$ExclusivePeriodScreen$2$2.emptyIndicatorContent((l0.d_2) p1);
            case 19: return MatchesKt$HomeMatchesCard$1.profileIdKey((MatchEntry) p1);
            case 20: return MessagesScreenKt$ConversationList$8$1$5.matchKey((Profile) p1);
            case 21: return ProfileScreensKt$MyProfileScreen$5$1.onProfileLongValue((Long) p1);
            case 22: return ProfileScreensKt$MyProfileScreen$5$1.onProfileLongKey((Long) p1);
            case 23: return ProfileScreensKt$ProfileFullScreen$10$1$1$1.graphicsLayerBlock((j0.H) p1);
            case 24: return SettingsScreensKt$NotificationsScreen$2$1$2.itemKey((NotificationItem) p1);
            case 25: return SpaceScreensKt$PaymentsScreen$3$5.capitalizeInitial((String) p1);
            case 26: return SpaceScreensKt$SpaceIdentityCard$1.noopProgressIndicator((l0.d_2) p1);
            case 27: return WelcomeScreenKt$WelcomeIntroScreen$3.divideByFour((Integer) p1);
            case 28: return AdminScreensKt.echoKey((String) p1);
            // Catches caseIndex 29 and every value outside 0 to 28, so an index of -1 or 40 also
            // casts to v.n_2 and calls photoModel.
            default: return AdminScreensKt.photoModel((v.n_2) p1);
        }
    }
}
