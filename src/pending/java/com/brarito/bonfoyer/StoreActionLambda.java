/*
 * Calls one of three save or apply functions with the captured store and three states, always in
 * the constructor's order, and returns that function's result.
 */
package com.brarito.bonfoyer;

/* Action over the store and three states; kind selects the target. */
public final class StoreActionLambda implements b4.a_2 {
  public final int kind;
  public final NativeStore store;
  /**
   * Order matters: primary, secondary and tertiary go to the first, second and third state
   * parameters of the target.
   */
  public final Q.d0_2 primaryState;
  public final Q.d0_2 secondaryState;
  public final Q.d0_2 tertiaryState;

  public StoreActionLambda(NativeStore store, Q.d0_2 primaryState, Q.d0_2 secondaryState, Q.d0_2 tertiaryState, int kind) {
    this.kind = kind;
    this.store = store;
    this.primaryState = primaryState;
    this.secondaryState = secondaryState;
    this.tertiaryState = tertiaryState;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.savePageStates(store, primaryState, secondaryState, tertiaryState);
      case 1:
        return SettingsScreensKt$SafetyScreen$1$1$2$1.applyPrivacyState(store, primaryState, secondaryState, tertiaryState);
      // Any kind other than 0 or 1 runs the online visibility save.
      default:
        return SettingsScreensKt$SafetyScreen$12.saveOnlineVisibility(store, primaryState, secondaryState, tertiaryState);
    }
  }
}
