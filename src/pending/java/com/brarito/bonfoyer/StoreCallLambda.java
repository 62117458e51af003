/*
 * Combines an incoming value with the captured store and current page and passes all three to a
 * target chosen by kind, casting the value to that target's type first.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.MorePage;

/* One-argument callback over the store and the current page; kind selects the target. */
public final class StoreCallLambda implements b4.c_2 {
  public final int kind;
  public final NativeStore store;
  public final Q.d0_2 currentPage;

  public StoreCallLambda(NativeStore store, Q.d0_2 currentPage, int kind) {
    this.kind = kind;
    this.store = store;
    this.currentPage = currentPage;
  }

  @Override
  public final Object invoke(Object value) {
    switch (kind) {
      case 0:
        {
          // Kind 0 needs a MorePage, kinds 1 and 2 a String, and other kinds an Integer; a wrong
          // type throws ClassCastException.
          MorePage page = (MorePage) value;
          return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.openMorePage(store, currentPage, page);
        }
      case 1:
        {
          String text = (String) value;
          return BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.installMemberWeddingMessageTransport(store, currentPage, text);
        }
      case 2:
        {
          String text = (String) value;
          return BonFoyerAppKt.idActionFor(store, currentPage, text);
        }
      default:
        {
          // Unboxing means a null value throws NullPointerException before the renewal call.
          int intValue = (Integer) value;
          return ExclusivePeriodKt.proposeRenewalAndHide(store, currentPage, intValue);
        }
    }
  }
}
