/*
 * Binds one Q.a0_2 to a kind so a single class can act as thirteen no-argument callbacks, mostly
 * for the admin member, photo, selfie, report and feedback screens plus the app content and server
 * chat. invoke() passes the stored value to the chosen routine and returns its result; the
 * instance keeps nothing else.
 */
package com.brarito.bonfoyer;

public final class StateAction implements b4.a_2 {
  // Selects the target that invoke() forwards to.
  public final int kind;

  public final Q.a0_2 state;

  /**
   * kind comes first here, unlike PairAction and BlockAction; any value outside 0 to 11 reaches
   * the photos profile callback.
   */
  public StateAction(final int kind, final Q.a0_2 state) {
    this.kind = kind;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return AdminScreensKt$AdminMemberDetail$2$6.invoke$lambda$1$lambda$0(state);
      case 1:
        return AdminScreensKt$AdminMembers$3$4$1$3.invoke$lambda$1(state);
      case 2:
        return AdminScreensKt$AdminPhotos$2$3$1$4.invoke$lambda$1(state);
      case 3:
        return AdminScreensKt$AdminSelfies$2.invoke$lambda$1(state);
      case 4:
        return BonFoyerAppKt$BonFoyerAppContent$48$1.invoke$lambda$1(state);
      case 5:
        return BonFoyerAppKt$BonFoyerAppContent$openServerChat$2.invoke$lambda$69(state);
      case 6:
        return AdminScreensKt.queueContent$lambda$8(state);
      case 7:
        return AdminScreensKt.AdminSelfies$lambda$7(state);
      case 8:
        return AdminScreensKt.reportsContent$lambda$17(state);
      case 9:
        return AdminScreensKt.memberDetailCount$lambda$23$lambda$22(state);
      case 10:
        return AdminScreensKt.feedbackListContent$lambda$2(state);
      case 11:
        return AdminScreensKt.memberDetailContent$lambda$18$lambda$12(state);
      default:
        return ProfileScreensKt.photosProfileScreenCallback(state);
    }
  }
}
