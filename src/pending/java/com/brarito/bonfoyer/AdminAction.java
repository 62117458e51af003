/*
 * Shares one MutableState with many screen handlers and runs the handler chosen by an integer
 * variant, returning that handler's result. The switch is a fixed table: 0 to 10 go to
 * AdminScreensKt, 11 to AiAdvisorScreenKt, 12 to 19 to AuthScreensKt, and 20 onward to
 * BonFoyerAppKt.
 */
package com.brarito.bonfoyer;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

// No-argument callback over a single state; the variant picks the handler.
public final class AdminAction implements Function0 {
  /**
   * Whichever handler runs receives this same instance; the callback itself never reads or writes
   * it.
   */
  public final MutableState state;
  public final int variant;
  /**
   * variant is not range-checked, so any value outside 0 to 28 reaches the default branch.
   */
  public AdminAction(int variant, MutableState state) {
    this.variant = variant;
    this.state = state;
  }
  @Override
  public java.lang.Object invoke() {
    // Callers choose a handler by number alone, so renumbering a case changes which handler every
    // existing caller with that number reaches.
    switch (variant) {
      // Cases 0 to 10 all call AdminScreensKt and differ only in the handler named.
      case 0: {
        final MutableState state = this.state;
        return AdminScreensKt.photosScreen(state);
      }
      case 1: {
        final MutableState state = this.state;
        return AdminScreensKt.dismissAnnounce(state);
      }
      case 2: {
        final MutableState state = this.state;
        return AdminScreensKt.selfiesSection(state);
      }
      case 3: {
        final MutableState state = this.state;
        return AdminScreensKt.adminReports(state);
      }
      case 4: {
        final MutableState state = this.state;
        return AdminScreensKt.dismissRelease(state);
      }
      case 5: {
        final MutableState state = this.state;
        return AdminScreensKt.onRefreshClick(state);
      }
      case 6: {
        final MutableState state = this.state;
        return AdminScreensKt.memberDetailPanel(state);
      }
      case 7: {
        final MutableState state = this.state;
        return AdminScreensKt.adminDashboard(state);
      }
      case 8: {
        final MutableState state = this.state;
        return AdminScreensKt.dismissDashboard(state);
      }
      case 9: {
        final MutableState state = this.state;
        return AdminScreensKt.feedbackList(state);
      }
      case 10: {
        final MutableState state = this.state;
        return AdminScreensKt.dismissFeedback(state);
      }
      case 11: {
        final MutableState state = this.state;
        // Case 11 is the only one that calls AiAdvisorScreenKt.
        return AiAdvisorScreenKt.onAdvisorClick(state);
      }
      case 12: {
        final MutableState state = this.state;
        // Cases 12 to 19 are the AuthScreensKt handlers, each taking only the state.
        return AuthScreensKt.onShowClick(state);
      }
      case 13: {
        final MutableState state = this.state;
        return AuthScreensKt.onHideClick(state);
      }
      case 14: {
        final MutableState state = this.state;
        return AuthScreensKt.onToggleClick(state);
      }
      case 15: {
        final MutableState state = this.state;
        return AuthScreensKt.onConfirmClick(state);
      }
      case 16: {
        final MutableState state = this.state;
        return AuthScreensKt.onCancelClick(state);
      }
      case 17: {
        final MutableState state = this.state;
        return AuthScreensKt.onBackClick(state);
      }
      case 18: {
        final MutableState state = this.state;
        return AuthScreensKt.onNextClick(state);
      }
      case 19: {
        final MutableState state = this.state;
        return AuthScreensKt.onCloseClick(state);
      }
      case 20: {
        final MutableState state = this.state;
        // Cases 20 to 28 and the default all call BonFoyerAppKt.
        return BonFoyerAppKt.onPageInit(state);
      }
      case 21: {
        final MutableState state = this.state;
        return BonFoyerAppKt.onDismissClick(state);
      }
      case 22: {
        final MutableState state = this.state;
        return BonFoyerAppKt.contentBackAction(state);
      }
      case 23: {
        final MutableState state = this.state;
        return BonFoyerAppKt.invokeAppContent(state);
      }
      case 24: {
        final MutableState state = this.state;
        return BonFoyerAppKt.onRefresh(state);
      }
      case 25: {
        final MutableState state = this.state;
        return BonFoyerAppKt.invokeAppContentScoped(state);
      }
      case 26: {
        final MutableState state = this.state;
        return BonFoyerAppKt.onOpenClick(state);
      }
      case 27: {
        final MutableState state = this.state;
        return BonFoyerAppKt.dialogContentAction(state);
      }
      case 28: {
        final MutableState state = this.state;
        return BonFoyerAppKt.onBackPressed(state);
      }
      // Catches 29 and every other unmatched value, negative ones included, so a mistyped number
      // runs menuContentAction instead of failing.
      default: {
        final MutableState state = this.state;
        return BonFoyerAppKt.menuContentAction(state);
      }
    }
  }
}
