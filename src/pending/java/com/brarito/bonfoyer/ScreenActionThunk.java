/*
 * Gives many screens a single type for no-argument actions that each touch one captured state
 * value. The caller fixes kind and the state at construction, and invoke routes them to the
 * matching static handler and returns its result. Kinds 0 to 28 each name one handler, and that
 * handler alone decides what happens to the state.
 */
package com.brarito.bonfoyer;

public final class ScreenActionThunk implements b4.a_2 {
   /**
    * Selects the handler; the mapping from number to handler is fixed by the switch below, so
    * renumbering breaks every place that builds this class with a literal kind.
    */
   public final int kind;
   public final Q.d0_2 state;

   /**
    * Kind comes first here, unlike several sibling classes where it is the last argument; the
    * state is the only captured value and every branch receives it.
    */
   public ScreenActionThunk(int kind, Q.d0_2 state) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch (this.kind) {
         case 0:
            result = ProfileScreensKt$VerificationProfileScreen$2.markAttempted(this.state);
            break;
         case 1:
            result = ServerAccountGateKt$ServerAccountGate$23$20$2.resetLeaveComplete(this.state);
            break;
         case 2:
            result = ServerAccountGateKt$ServerAccountGate$23$23$3.clearError(this.state);
            break;
         case 3:
            result = SettingsScreensKt$NotificationsScreen$1.openSettings(this.state);
            break;
         case 4:
            result = SettingsScreensKt$SafetyScreen$1$1$1$1.setReportOpen(this.state);
            break;
         case 5:
            result = SettingsScreensKt$SafetyScreen$1$1$1$1.setBlockedOpen(this.state);
            break;
         case 6:
            result = SettingsScreensKt$SafetyScreen$1$1$2$1.setDetailsOpen(this.state);
            break;
         case 7:
            // Kinds 7 and 8 call methods of the same name on two different classes, so they are
            // not interchangeable even though both read as closing privacy.
            result = SettingsScreensKt$SafetyScreen$12.closePrivacy(this.state);
            break;
         case 8:
            result = SettingsScreensKt$SafetyScreen$13.closePrivacy(this.state);
            break;
         case 9:
            result = SettingsScreensKt$SafetyScreen$17.closeDeleteDialog(this.state);
            break;
         case 10:
            result = SettingsScreensKt$SafetyScreen$4.closeReportDialog(this.state);
            break;
         case 11:
            result = SettingsScreensKt$SafetyScreen$8.dismissDocuments(this.state);
            break;
         case 12:
            // Kinds 12 and 13 share one handler class: 12 opens the language menu and 13 closes
            // it.
            result = SettingsScreensKt$SettingsScreen$1$1$4.openLanguageMenu(this.state);
            break;
         case 13:
            result = SettingsScreensKt$SettingsScreen$1$1$4.closeLanguageMenu(this.state);
            break;
         case 14:
            result = SoloWeddingCardKt$SoloWeddingCard$2.clearPhotoRequired(this.state);
            break;
         case 15:
            result = SpaceScreensKt$MySpaceScreen$2$6.openFeedbackDialog(this.state);
            break;
         case 16:
            result = SpaceScreensKt$MySpaceScreen$4.closeHideProfileSheet(this.state);
            break;
         case 17:
            result = SpaceScreensKt$MySpaceScreen$7.dismissLogoutConfirm(this.state);
            break;
         case 18:
            // Kinds 18, 19 and 20 choose the week, month and quarter plan in that order, all
            // through the same handler class.
            result = SpaceScreensKt$PremiumScreen$2$1$3.selectWeekPlan(this.state);
            break;
         case 19:
            result = SpaceScreensKt$PremiumScreen$2$1$3.selectMonthPlan(this.state);
            break;
         case 20:
            result = SpaceScreensKt$PremiumScreen$2$1$3.selectQuarterPlan(this.state);
            break;
         case 21:
            result = SpaceScreensKt$VisitorsScreen$4.hideClearDialog(this.state);
            break;
         case 22:
            result = SpaceScreensKt$VisitorsScreen$9$1$1.showClearDialog(this.state);
            break;
         case 23:
            result = WeddingKt$WeddingPhotoCard$1.openFullscreen(this.state);
            break;
         case 24:
            result = WeddingKt$WeddingPhotoCard$3.closeFullscreen(this.state);
            break;
         case 25:
            result = WelcomeScreenKt$WelcomeIntroScreen$3.closePicker(this.state);
            break;
         case 26:
            result = AccountSectionKt.showDeleteSheet(this.state);
            break;
         case 27:
            result = AccountSectionKt.clearEditField(this.state);
            break;
         case 28:
            result = AccountSectionKt.hideDeleteSheet(this.state);
            break;
         // Kind 29 and any value outside 0 to 28 reach adminCountriesField, so a mistyped kind
         // runs this handler instead of failing.
         default:
            result = AdminScreensKt.adminCountriesField(this.state);
      }

      return result;
   }
}
