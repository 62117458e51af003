/*
 * Wraps one captured callback so that a menu or screen entry can trigger it later without
 * arguments. Invoke switches on kind and hands the callback to the chosen static handler. Kinds 0
 * to 6 go to MySpaceScreen handlers, 7 to a profile handler, and the rest to SpaceScreensKt
 * helpers.
 */
package com.brarito.bonfoyer;

public final class SpaceActionThunk implements b4.a_2 {
   public final int kind;
   public final b4.c_2 callback;

   /**
    * Kind is passed last here, and the callback is the only captured value.
    */
   public SpaceActionThunk(b4.c_2 callback, int kind) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch (this.kind) {
         case 0:
            // Kinds 0 to 4 use one handler class, for visitors, favourites, contacts, hidden
            // profiles and family opinions in that order.
            result = SpaceScreensKt$MySpaceScreen$2$4.openVisitors(this.callback);
            break;
         case 1:
            result = SpaceScreensKt$MySpaceScreen$2$4.openFavorites(this.callback);
            break;
         case 2:
            result = SpaceScreensKt$MySpaceScreen$2$4.openContacts(this.callback);
            break;
         case 3:
            result = SpaceScreensKt$MySpaceScreen$2$4.openHiddenProfiles(this.callback);
            break;
         case 4:
            result = SpaceScreensKt$MySpaceScreen$2$4.openFamilyOpinions(this.callback);
            break;
         case 5:
            // Kinds 5 and 6 use separate handler classes, for payments and for the safety page.
            result = SpaceScreensKt$MySpaceScreen$2$5.openPayments(this.callback);
            break;
         case 6:
            result = SpaceScreensKt$MySpaceScreen$2$6.openSafetyPage(this.callback);
            break;
         case 7:
            result = ProfileScreensKt.photosProfileCallback(this.callback);
            break;
         case 8:
            result = SpaceScreensKt.onMySpaceAction(this.callback);
            break;
         case 9:
            result = SpaceScreensKt.onMoreTap(this.callback);
            break;
         case 10:
            result = SpaceScreensKt.onMoreSelect(this.callback);
            break;
         case 11:
            result = SpaceScreensKt.invokeMoreCallback(this.callback);
            break;
         case 12:
            result = SpaceScreensKt.onMoreOpen(this.callback);
            break;
         case 13:
            result = SpaceScreensKt.moreScreenSelectAction(this.callback);
            break;
         case 14:
            result = SpaceScreensKt.onMoreClose(this.callback);
            break;
         case 15:
            result = SpaceScreensKt.moreScreenLambda(this.callback);
            break;
         case 16:
            result = SpaceScreensKt.moreScreenAction(this.callback);
            break;
         case 17:
            result = SpaceScreensKt.moreScreenItemClick(this.callback);
            break;
         // Kind 18 and every unlisted value run onMySpaceOpen, so an out-of-range kind does not
         // throw.
         default:
            result = SpaceScreensKt.onMySpaceOpen(this.callback);
      }

      return result;
   }
}
