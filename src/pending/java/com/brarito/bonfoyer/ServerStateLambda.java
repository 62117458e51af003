/*
 * Passes the captured auth object and two states to a server gate function: kind 0 calls
 * refreshGate and every other kind resetGate.
 */
package com.brarito.bonfoyer;

/* Server gate action over two states; kind selects the target. */
public final class ServerStateLambda implements b4.a_2 {
  public final int kind;
  public final ServerAuth api;
  /**
   * Both states go to the target in field order, screen state before user state.
   */
  public final Q.d0_2 screenState;
  public final Q.d0_2 userState;

  public ServerStateLambda(ServerAuth api, Q.d0_2 screenState, Q.d0_2 userState, int kind) {
    this.kind = kind;
    this.api = api;
    this.screenState = screenState;
    this.userState = userState;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return ServerAccountGateKt.refreshGate(api, screenState, userState);
      default:
        return ServerAccountGateKt.resetGate(api, screenState, userState);
    }
  }
}
