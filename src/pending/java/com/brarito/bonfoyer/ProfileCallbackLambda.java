/*
 * Applies one incoming value to a captured state by calling one of thirty targets chosen by kind,
 * always with the state first. Kind 1 expects an AdminSection, kinds 19, 21, 23, 24, 26 and 27 a
 * Profile, kinds 14, 17, 20, 22, 25 and 28 a Boolean, and every other kind a String. A value of
 * the wrong type throws ClassCastException at invoke.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Profile;

/* One-argument callback over a single state; kind selects the target. */
public final class ProfileCallbackLambda implements b4.c_2 {
  public final int kind;
  /**
   * Passed as the first argument in every branch; the constructor stores it without checks, so a
   * null reaches the target unchanged.
   */
  public final Q.d0_2 state;

  public ProfileCallbackLambda(int kind, Q.d0_2 state) {
    this.kind = kind;
    this.state = state;
  }

  /**
   * Returns whatever the chosen target returns; nothing is kept between calls.
   */
  @Override
  public final Object invoke(Object value) {
    switch (kind) {
      case 0:
        // Kinds 0 and 2 to 13 all cast the value to String.
        return AccountSectionKt$AccountEditSheet$1.setEditValue(state, (String) value);
      case 1:
        // Kind 1 is the only branch that takes an AdminSection.
        return AdminScreensKt.adminScreenSection(state, (AdminSection) value);
      case 2:
        return AdminScreensKt$AdminAnnounce$3$1.setTitleLimited(state, (String) value);
      case 3:
        return AdminScreensKt$AdminAnnounce$3$1.setBodyLimited(state, (String) value);
      case 4:
        return AdminScreensKt$AdminFeedbackList$1.setStatusFilter(state, (String) value);
      case 5:
        return AdminScreensKt$AdminMemberDetail$2$8.setNoteText(state, (String) value);
      case 6:
        return AdminScreensKt$AdminReasonDialog$4.setLimitedReason(state, (String) value);
      case 7:
        return AdminScreensKt$AdminReleases$2$1.onMessageChanged(state, (String) value);
      case 8:
        return AdminScreensKt$AdminSelfies$1.onStatusChange(state, (String) value);
      case 9:
        return AdminScreensKt$SanctionDialog$4.updateReason(state, (String) value);
      case 10:
        return AiAdvisorScreenKt$AiAdvisorScreen$3$1.draftChangeHandler(state, (String) value);
      case 11:
        return AuthScreensKt$LoginScreen$8.createStringSetAction(state, (String) value);
      case 12:
        // Kinds 12 to 17 reach registration form targets; 14 and 17 take a Boolean and the rest
        // take text.
        return AuthScreensKt$RegistrationScreen$18$2$1$3$2.setTextField(state, (String) value);
      case 13:
        return AuthScreensKt$RegistrationScreen$18$2$1$3$2.setOtherCityField(state, (String) value);
      case 14:
        {
          // Boolean branches unbox the value, so a null throws NullPointerException here, while
          // String and Profile branches let null through.
          boolean booleanValue = (Boolean) value;
          return AuthScreensKt$RegistrationScreen$18$2$1$3$2.setToggleField(state, booleanValue);
        }
      case 15:
        return AuthScreensKt$RegistrationScreen$18$2$1$3$2.setCountryCodeText(state, (String) value);
      case 16:
        return AuthScreensKt$RegistrationScreen$18$2$1$3$2.setLocalPhoneField(state, (String) value);
      case 17:
        {
          boolean booleanValue = (Boolean) value;
          return AuthScreensKt$RegistrationScreen$18$2$1$3$4.onAcceptedChange(state, booleanValue);
        }
      case 18:
        return AuthScreensKt$SpacePicker$2.onQueryChanged(state, (String) value);
      case 19:
        // Kinds 19 to 28 target app content handlers, mixing Profile selections with Boolean
        // flags.
        return BonFoyerAppKt$BonFoyerAppContent$42$1.updateProfilePhotos(state, (Profile) value);
      case 20:
        {
          boolean booleanValue = (Boolean) value;
          return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.setSectionExpanded(state, booleanValue);
        }
      case 21:
        return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.setProfileDetailMember(state, (Profile) value);
      case 22:
        {
          boolean booleanValue = (Boolean) value;
          return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.setMatchesSearchOpen(state, booleanValue);
        }
      case 23:
        return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.setDiscoverDetailMember(state, (Profile) value);
      case 24:
        return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.setChatMember(state, (Profile) value);
      case 25:
        {
          boolean booleanValue = (Boolean) value;
          return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.setDiscoverFiltersOpen(state, booleanValue);
        }
      case 26:
        return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.setMatchDetailMember(state, (Profile) value);
      case 27:
        return BonFoyerAppKt$BonFoyerAppContent$48$1$1$6$1$1$5$1$1.selectVisitorDetail(state, (Profile) value);
      case 28:
        {
          boolean booleanValue = (Boolean) value;
          return BonFoyerAppKt$BonFoyerAppContent$48$1$1$6$1$1$5$1$1.onOpenSpaceChanged(state, booleanValue);
        }
      // Kinds 29 and up, and any negative kind, cast to String for the chat phone draft.
      default:
        return ChatScreenKt$ChatScreen$47$4.setChatPrivatePhoneDraft(state, (String) value);
    }
  }
}
