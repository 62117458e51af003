/*
 * Binds one Q.d0_2 and, on invoke(), passes it with the call's argument to one of thirty handlers
 * spread over several screen classes. Each variant fixes both the handler and the argument type it
 * needs. Whoever builds an instance must therefore make sure every later call supplies an argument
 * of that type.
 */
package com.brarito.bonfoyer;

public final class StringCallbackDispatcher implements b4.c_2 {

    // Chooses which call invoke() makes.
    public final int variant;
    public final Q.d0_2 state;

    /**
     * The variant is the first argument here. Numbers 0 to 28 are explicit, and everything else
     * reaches the default.
     */
    public StringCallbackDispatcher(int i, Q.d0_2 mutableState) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Most variants cast the argument to String, and a null passes through. Variants 2 and 9
        // expect a z0.p_2, variants 4 and 27 a Boolean, and the default a V1.i_2. Any mismatch
        // throws ClassCastException.
        switch (this.variant) {
            case 0:
                return ChatScreenKt$ReportReasonDialog$4.limitReportDetails(this.state, (String) obj);
            case 1:
                return CountryPolicyKt$CountryPicker$4.onCountryPicked(this.state, (String) obj);
            case 2:
                return DiscoverScreensKt$DiscoverScreen$27$5$1$1$2.updateSearchBounds(this.state, (z0.p_2) obj);
            case 3:
                return DiscoverScreensKt$DiscoverScreen$27$5$1$1$2.updateQuery(this.state, (String) obj);
            case 4:
                // Unboxing means a null Boolean throws NullPointerException. For example, variant
                // 4 with Boolean.TRUE calls onVerifiedOnlyChanged(state, true).
                return DiscoverScreensKt$DiscoverScreen$27$9$3$1$2$3.onVerifiedOnlyChanged(this.state, ((Boolean) obj).booleanValue());
            case 5:
                return DiscoverScreensKt$DiscoverScreen$27$9$3$1$2$4.setCountryCode(this.state, (String) obj);
            case 6:
                return DiscoverScreensKt$DiscoverScreen$27$9$3$1$2$4.setCity(this.state, (String) obj);
            case 7:
                return DiscoverScreensKt$DiscoverScreen$27$9$3$1$2$5.setMarriageDelay(this.state, (String) obj);
            case 8:
                return MemberFeedbackKt$MemberFeedbackSheet$2.setLimitedText(this.state, (String) obj);
            case 9:
                return MessagesScreenKt$ConversationList$8$1$1.updateSearchBoundsAction(this.state, (z0.p_2) obj);
            case 10:
                return MessagesScreenKt$ConversationList$8$1$1.updateQueryAction(this.state, (String) obj);
            case 11:
                return ProfileScreensKt$IdentityProfileScreen$1$1.onNameChanged(this.state, (String) obj);
            case 12:
                return ProfileScreensKt$IdentityProfileScreen$1$1.onCityPicked(this.state, (String) obj);
            case 13:
                return ProfileScreensKt$IdentityProfileScreen$1$1.onCityTyped(this.state, (String) obj);
            case 14:
                return ProfileScreensKt$IdentityProfileScreen$1$2.professionChanged(this.state, (String) obj);
            case 15:
                return ProfileScreensKt$IdentityProfileScreen$1$3.heightSelected(this.state, (String) obj);
            case 16:
                return ProfileScreensKt$IdentityProfileScreen$1$3.weightSelected(this.state, (String) obj);
            case 17:
                return ProfileScreensKt$IdentityProfileScreen$1$3.showWeightSelected(this.state, (String) obj);
            case 18:
                return ProfileScreensKt$IdentityProfileScreen$1$5.bioChanged(this.state, (String) obj);
            case 19:
                return ProfileScreensKt$IdentityProfileScreen$3.onSearchChanged(this.state, (String) obj);
            case 20:
                return ProfileScreensKt$LifeProjectForm$1$1.setProject(this.state, (String) obj);
            case 21:
                return ProfileScreensKt$LifeProjectForm$1$1.setChildren(this.state, (String) obj);
            case 22:
                return ProfileScreensKt$LifeProjectForm$1$1.setKidsCount(this.state, (String) obj);
            case 23:
                return ProfileScreensKt$LifeProjectForm$1$1.setPolygamy(this.state, (String) obj);
            case 24:
                return ProfileScreensKt$LifeProjectForm$1$1.setMobility(this.state, (String) obj);
            case 25:
                return ProfileScreensKt$PreferencesProfileForm$1$2.onLocationSelected(this.state, (String) obj);
            case 26:
                return ProfileScreensKt$PreferencesProfileForm$1$3.onLookingForChanged(this.state, (String) obj);
            case 27:
                // Same unboxing rule as variant 4, so a null argument throws instead of reaching
                // setOnlineVisible.
                return SettingsScreensKt$SafetyScreen$14.setOnlineVisible(this.state, ((Boolean) obj).booleanValue());
            case 28:
                return SettingsScreensKt$SafetyScreen$5.limitReportDetails(this.state, (String) obj);
            // Any variant from 29 up, or below 0, casts to V1.i_2. A stray variant fed a String
            // therefore fails here instead of running a String handler.
            default:
                return SpaceScreensKt$MysteryLikeCard$1.onBlurErrorSetFlag(this.state, (V1.i_2) obj);
        }
    }
}
