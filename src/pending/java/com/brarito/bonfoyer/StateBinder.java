/*
 * Pairs one captured Q.d0_2 with a kind so a single class can serve as fourteen different
 * one-argument callbacks; invoke(Object) hands the stored value plus the cast argument to the
 * routine for that kind. Most cases take a String, such as filter and search text in the admin,
 * chat and welcome screens, while others take a Uri, a Conversation or other values. The stored
 * value is final, so every call on one instance works against the same object.
 */
package com.brarito.bonfoyer;

import android.net.Uri;

import com.brarito.bonfoyer.data.Conversation;

import h0.r_2;

public final class StateBinder implements b4.c_2 {
  // Selects the target that invoke() forwards to.
  public final int kind;

  public final Q.d0_2 state;

  /**
   * kind is unchecked: any value other than 0 to 12 reaches UiKt.updateState.
   */
  public StateBinder(final int kind, final Q.d0_2 state) {
    this.kind = kind;
    this.state = state;
  }

  /**
   * The argument must match the type the chosen case casts to, otherwise ClassCastException is
   * thrown before the routine runs.
   */
  @Override
  public final Object invoke(final Object obj) {
    switch (kind) {
      case 0:
        return SpaceScreensKt$MysteryLikeCard$1.invoke$lambda$23$lambda$20$lambda$19$lambda$18(state, (V1.g_2) obj);
      case 1:
        return WelcomeScreenKt$WelcomeIntroScreen$3.invoke$lambda$54$lambda$52$lambda$51$lambda$50$lambda$32$lambda$28$lambda$25$lambda$23$lambda$22$lambda$21$lambda$20$lambda$19(state, (String) obj);
      case 2:
        return AdminScreensKt.membersFilterChanged$lambda$40(state, (String) obj);
      case 3:
        return AdminScreensKt.AdminMemberSearch$lambda$21$lambda$20(state, (String) obj);
      case 4:
        return AdminScreensKt.AdminScreenOnChange$lambda$17$lambda$15(state, (String) obj);
      case 5:
        return AdminScreensKt.dashboardFilterChanged$lambda$25(state, (String) obj);
      case 6:
        return AppLockKt.onAuthResult$lambda$3(state, (f.a_2) obj);
      case 7:
        return ChatScreenKt.createStateUpdateAction$lambda$14$lambda$13(state, (r_2) obj);
      case 8:
        return ChatScreenKt.createInputAction$lambda$10$lambda$9(state, (String) obj);
      case 9:
        return MemberFeedbackKt.canDismissSheet$lambda$31(state, (M.L3_2) obj);
      case 10:
        return MemberFeedbackKt.setScreenshotUri(state, (Uri) obj);
      case 11:
        return MessagesScreenKt.onConversationSelected(state, (Conversation) obj);
      case 12:
        return SmsCodeAutofillKt.onConsentResult$lambda$2(state, (f.a_2) obj);
      default:
        return UiKt.updateState(state, (z0.p_2) obj);
    }
  }
}
