/*
 * Binds one b4.c_2 value to a kind so a single class can act as thirty separate no-argument
 * actions, mostly click and navigation handlers in the admin home, app content, chat, home,
 * profile and space screens. invoke() passes the same stored source to the routine picked by kind
 * and returns that routine's result unchanged. Nothing else is kept, so one instance performs the
 * same call every time and separate actions need separate instances. The constructor takes source
 * before kind, the reverse of StateBinder and StateAction, so call sites must not swap them.
 */
package com.brarito.bonfoyer;

public final class ConstantBinder implements b4.a_2 {
  // Selects the target that invoke() forwards to.
  public final int kind;

  /**
   * Handed unchanged to every target; this class never calls it itself, so what is done with it
   * depends entirely on the chosen routine.
   */
  public final b4.c_2 source;

  /**
   * kind is not checked: 0 to 28 each select their own routine, and every other value, negatives
   * included, falls to the last MySpaceScreen routine.
   */
  public ConstantBinder(final b4.c_2 source, final int kind) {
    this.kind = kind;
    this.source = source;
  }

  /**
   * Cases are grouped by screen: 0 to 10 reach admin home routines, 11 and 12 the app content, 13
   * and 14 the chat screen, 15 to 23 the home screen, 24 to 26 the profile overview, and 27 onward
   * the space screen, so adding a case means keeping this numbering in step with every call site
   * that builds an instance.
   */
  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return AdminScreensKt$AdminHome$2$2.invoke$lambda$5$lambda$1$lambda$0$lambda$1$lambda$0(source);
      case 1:
        return AdminScreensKt$AdminHome$2$2.invoke$lambda$5$lambda$1$lambda$0$lambda$3$lambda$2(source);
      case 2:
        return AdminScreensKt$AdminHome$2$3.invoke$lambda$5$lambda$3$lambda$2$lambda$1$lambda$0$lambda$1$lambda$0(source);
      case 3:
        return AdminScreensKt$AdminHome$2$3.invoke$lambda$5$lambda$3$lambda$2$lambda$1$lambda$0$lambda$3$lambda$2(source);
      case 4:
        return AdminScreensKt$AdminHome$2$3.invoke$lambda$5$lambda$3$lambda$2$lambda$1$lambda$0$lambda$5$lambda$4(source);
      case 5:
        return AdminScreensKt$AdminHome$2$3.invoke$lambda$5$lambda$3$lambda$2$lambda$1$lambda$0$lambda$7$lambda$6(source);
      case 6:
        return AdminScreensKt$AdminHome$2$3.invoke$lambda$5$lambda$3$lambda$2$lambda$1$lambda$0$lambda$9$lambda$8(source);
      case 7:
        return AdminScreensKt$AdminHome$2$4.invoke$lambda$5$lambda$4$lambda$3$lambda$2$lambda$1$lambda$0$lambda$1(source);
      case 8:
        // Kinds 8, 9 and 10 reach the first, second and third item click handlers of the same
        // admin home block, so the kind value here tracks the item position in that block.
        return AdminScreensKt$AdminHome$2$5.onFirstItemClick(source);
      case 9:
        return AdminScreensKt$AdminHome$2$5.onSecondItemClick(source);
      case 10:
        return AdminScreensKt$AdminHome$2$5.onThirdItemClick(source);
      case 11:
        // Kinds 11 and 22 both reach routines named for going to the discover page, but from
        // different screens' blocks, each with its own handling of source.
        return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.invoke$lambda$30$goToDiscover(source);
      case 12:
        return BonFoyerAppKt$BonFoyerAppContent$48$1$1$6$1.invoke$lambda$62$lambda$57$lambda$48$lambda$47$lambda$35$lambda$34$lambda$31$lambda$30$lambda$29$lambda$28$lambda$24$lambda$23$lambda$22$lambda$20(source);
      case 13:
        return ChatScreenKt$ChatScreen$48$6$1$1$10$1.invoke$lambda$15$lambda$10$lambda$7$lambda$6$lambda$4$lambda$3$lambda$2$lambda$0(source);
      case 14:
        return ChatScreenKt$ChatScreen$48$6$1$1$10$1.invoke$lambda$15$lambda$10$lambda$7$lambda$6$lambda$4$lambda$3$lambda$2(source);
      case 15:
        return HomeScreenKt$HomeScreen$15$2$1$11.invoke$lambda$8$lambda$7$lambda$4$lambda$2$lambda$1$lambda$0$lambda$0(source);
      case 16:
        return HomeScreenKt$HomeScreen$15$2$1$2.invoke$lambda$17$lambda$9$lambda$6$lambda$4$lambda$3$lambda$1(source);
      case 17:
        return HomeScreenKt$HomeScreen$15$2$1$2.invoke$lambda$17$lambda$9$lambda$6$lambda$4$lambda$3$lambda$2(source);
      case 18:
        return HomeScreenKt$HomeScreen$15$2$1$2.invoke$lambda$17$lambda$9$lambda$6$lambda$4$lambda$3$lambda$3(source);
      case 19:
        return HomeScreenKt$HomeScreen$15$2$1$5$1.invoke$lambda$47$lambda$43$lambda$42$lambda$41$lambda$39$lambda$38$lambda$34$lambda$33$lambda$32$lambda$31(source);
      case 20:
        return HomeScreenKt$HomeScreen$15$2$1$5$1.invoke$lambda$47$lambda$43$lambda$42$lambda$41$lambda$39$lambda$38$lambda$36$lambda$35$lambda$33(source);
      case 21:
        return HomeScreenKt$HomeScreen$15$2$1$6$1.onItemClick(source);
      case 22:
        return HomeScreenKt$HomeScreen$15$2$1$7$1.invoke$lambda$3$navigateToDiscover(source);
      case 23:
        return HomeScreenKt$HomeScreen$15$2$1$7$1$1$2$1$3.onItemClick(source);
      case 24:
        return ProfileScreensKt$ProfileOverview$4$1.invoke$lambda$9$openPhotosSection(source);
      case 25:
        return ProfileScreensKt$ProfileOverview$4$1.invoke$lambda$9$openPreviewSection(source);
      case 26:
        // Kinds 27 and 28 open the account and settings pages from the same MySpaceScreen block.
        return ProfileScreensKt$ProfileOverview$4$4.invoke$lambda$110$lambda$106$lambda$105$lambda$103$lambda$101$onVerificationClick(source);
      case 27:
        return SpaceScreensKt$MySpaceScreen$2$3.invoke$lambda$5$lambda$4$lambda$3$openAccount(source);
      case 28:
        return SpaceScreensKt$MySpaceScreen$2$3.invoke$lambda$5$lambda$4$lambda$3$openSettings(source);
      default:
        return SpaceScreensKt$MySpaceScreen$2$4.invoke$lambda$5$lambda$4$lambda$3$lambda$0$lambda$1(source);
    }
  }
}
