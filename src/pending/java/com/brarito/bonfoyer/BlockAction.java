/*
 * Binds a b4.c_2 and a Q.d0_2 to a kind so one class can serve as ten no-argument actions, such as
 * picking French or English, opening the exclusive-period page, choosing a country or the three
 * item clicks of the profile screen. invoke() passes block then state to the chosen routine and
 * returns its result.
 */
package com.brarito.bonfoyer;

public final class BlockAction implements b4.a_2 {
  // Selects the target that invoke() forwards to.
  public final int kind;

  public final b4.c_2 block;

  public final Q.d0_2 state;

  /**
   * kind sits between block and state in this constructor; every kind outside 0 to 8 reaches the
   * English pick, so a wrong kind selects that language instead of failing.
   */
  public BlockAction(final b4.c_2 block, final int kind, final Q.d0_2 state) {
    this.kind = kind;
    this.block = block;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return AdminScreensKt$AdminReasonDialog$1.invoke$lambda$3$lambda$2(block, state);
      case 1:
        return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.invoke$lambda$26$goToDiscoverWithBoost(block, state);
      case 2:
        return CountryPolicyKt$CountryPicker$1.invoke$lambda$1(block, state);
      case 3:
        return ProfileScreensKt$MyProfileScreen$9$5$1$1.onFirstItemClick(block, state);
      case 4:
        return ProfileScreensKt$MyProfileScreen$9$5$1$1.onSecondItemClick(block, state);
      case 5:
        return ProfileScreensKt$MyProfileScreen$9$5$1$1.onThirdItemClick(block, state);
      case 6:
        return SpaceScreensKt$MySpaceScreen$4.invoke$openExclusivePeriodPage(block, state);
      case 7:
        return WeddingKt$WeddingOutfitSheet$1.invoke$lambda$5$lambda$4$lambda$3(block, state);
      case 8:
        return WelcomeScreenKt$LanguagePickerSheet$2.invoke$lambda$2$pickFrench(block, state);
      default:
        return WelcomeScreenKt$LanguagePickerSheet$2.invoke$lambda$2$pickEnglish(block, state);
    }
  }
}
