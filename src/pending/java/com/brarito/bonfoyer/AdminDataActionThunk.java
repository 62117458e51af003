/*
 * Binds one JSONObject item and a state value so that an admin screen can later apply a status
 * change, or open a dialog, for that item through a no-argument invoke.
 */
package com.brarito.bonfoyer;

import org.json.JSONObject;

public final class AdminDataActionThunk implements b4.a_2 {
   public final int kind;
   public final JSONObject item;
   public final Q.d0_2 state;

   public AdminDataActionThunk(JSONObject item, Q.d0_2 state, int kind) {
      this.kind = kind;
      this.item = item;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch (this.kind) {
         // Kinds 0 and 1 mark feedback as seen or done, 2 selects a photo status, and 3 and 4 mark
         // a report as reviewed or closed.
         case 0:
            result = AdminScreensKt$AdminFeedbackList$2.markSeen(this.item, this.state);
            break;
         case 1:
            result = AdminScreensKt$AdminFeedbackList$2.markDone(this.item, this.state);
            break;
         case 2:
            result = AdminScreensKt$AdminPhotos$2$3$1$2$1.selectPhotoStatus(this.item, this.state);
            break;
         case 3:
            result = AdminScreensKt$AdminReports$4.markReviewed(this.item, this.state);
            break;
         case 4:
            result = AdminScreensKt$AdminReports$4.markClosed(this.item, this.state);
            break;
         // Kind 5 and any other value open the selfie reject dialog.
         default:
            result = AdminScreensKt$AdminSelfies$2.openRejectDialog(this.item, this.state);
      }

      return result;
   }
}
