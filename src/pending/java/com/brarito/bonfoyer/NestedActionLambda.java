/*
 * Forwards a captured action and state to one of thirteen handlers chosen by kind, each taking the
 * action first and the state second. Nothing else happens here, and the handler's return value is
 * passed back unchanged.
 */
package com.brarito.bonfoyer;

/* Action that forwards a captured callback and state; kind selects the target. */
public final class NestedActionLambda implements b4.a_2 {
  public final int kind;
  /**
   * Held as is and called, if at all, only by the target handler.
   */
  public final b4.a_2 action;
  public final Q.d0_2 state;

  public NestedActionLambda(b4.a_2 action, Q.d0_2 state, int kind) {
    this.kind = kind;
    this.action = action;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return ChatScreenKt$ChatLimitCard$5.invokeAndClose(action, state);
      case 1:
        return ChatScreenKt$ChatScreen$48$2$1$9$3$1.archiveAction(action, state);
      case 2:
        return ChatScreenKt$ChatScreen$48$4.onRestoreWeddingClick(action, state);
      case 3:
        return HomeScreenKt$HomeScreen$15$2$1$7$1$1$1$2$3.onItemAction(action, state);
      case 4:
        return PhotoCoachKt$PhotoCoachDialog$2$1.onRetakeClicked(action, state);
      // Kinds 5 and 6 share a target class but reach the gallery and camera paths through
      // different methods.
      case 5:
        return ProfileScreensKt$PhotosProfileScreen$4$1$6.hideChooserAndLaunchGallery(action, state);
      case 6:
        return ProfileScreensKt$PhotosProfileScreen$4$1$6.hideChooserAndOpenCamera(action, state);
      case 7:
        return ProfileScreensKt$ProfileBoostCard$8.closeSheetThenPremium(action, state);
      case 8:
        return SpaceScreensKt$MySpaceScreen$6.logoutAndCloseDialog(action, state);
      case 9:
        return SpaceScreensKt$PaymentsScreen$3$1.onDismissReceipt(action, state);
      case 10:
        return ChatScreenKt.bindChatClick(action, state);
      case 11:
        return MemberFeedbackKt.onFeedbackAction(action, state);
      // Any kind from 12 up, or below 0, takes this branch.
      default:
        return PhotoCoachKt.invokeRetakeOnce(action, state);
    }
  }
}
