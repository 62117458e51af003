/*
 * Binds a callback and a store so that one of six store-related handlers can run later with no
 * arguments; every handler receives the callback first and the store second.
 */
package com.brarito.bonfoyer;

public final class StoreActionThunk implements b4.a_2 {
   public final int kind;
   public final NativeStore store;
   public final b4.c_2 callback;

   public StoreActionThunk(NativeStore store, b4.c_2 callback, int kind) {
      this.kind = kind;
      this.store = store;
      this.callback = callback;
   }

   /**
    * Differs from the other constructor only in parameter order; the fields end up the same.
    */
   public StoreActionThunk(b4.c_2 callback, NativeStore store, int kind) {
      this.kind = kind;
      this.store = store;
      this.callback = callback;
   }

   @Override
   public final Object invoke() {
      Object result;
      // Kind 0 opens the subscription and 1 runs the profile overview action; 2 to 4 and the
      // default go to SpaceScreensKt helpers, so unlisted kinds reach onMoreStoreAction.
      switch (this.kind) {
         case 0:
            result = SpaceScreensKt$MySpaceScreen$2$5.openSubscription(this.callback, this.store);
            break;
         case 1:
            result = ProfileScreensKt.profileOverviewAction(this.callback, this.store);
            break;
         case 2:
            result = SpaceScreensKt.onMoreStoreTap(this.callback, this.store);
            break;
         case 3:
            result = SpaceScreensKt.onMoreStoreSelect(this.callback, this.store);
            break;
         case 4:
            result = SpaceScreensKt.moreScreenHandler(this.callback, this.store);
            break;
         default:
            result = SpaceScreensKt.onMoreStoreAction(this.callback, this.store);
      }

      return result;
   }
}
