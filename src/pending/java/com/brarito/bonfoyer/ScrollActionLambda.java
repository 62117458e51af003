/*
 * Passes the captured scroll state to one of two chat scroll functions: kind 0 calls
 * scrollToBottom and any other kind scrollToLatest, returning its result.
 */
package com.brarito.bonfoyer;

/* Scroll action on the chat list; kind selects the target. */
public final class ScrollActionLambda implements b4.a_2 {
  public final int kind;
  /**
   * The same instance is used on every call.
   */
  public final u.y_2 scrollState;

  public ScrollActionLambda(u.y_2 scrollState, int kind) {
    this.kind = kind;
    this.scrollState = scrollState;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return ChatScreenKt$ChatScreen$36$1.scrollToBottom(scrollState);
      default:
        return ChatScreenKt$ChatScreen$41$1.scrollToLatest(scrollState);
    }
  }
}
