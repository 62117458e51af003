/*
 * Pairs a callback with one JSONObject item so that an admin list row can later report that item
 * through a no-argument invoke; kind selects which admin screen's handler receives the pair.
 */
package com.brarito.bonfoyer;

import org.json.JSONObject;

public final class AdminJsonActionThunk implements b4.a_2 {
   public final int kind;
   public final b4.c_2 callback;
   public final JSONObject item;

   public AdminJsonActionThunk(b4.c_2 callback, JSONObject item, int kind) {
      this.kind = kind;
      this.callback = callback;
      this.item = item;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch (this.kind) {
         case 0:
            result = AdminScreensKt$AdminFeedbackList$2.openMember(this.callback, this.item);
            break;
         case 1:
            result = AdminScreensKt$AdminPhotos$2$3$1$2$1.onMemberClick(this.callback, this.item);
            break;
         case 2:
            // Kinds 2 and 3 share the AdminReports handler class: one opens the target profile and
            // the other opens the member from the report.
            result = AdminScreensKt$AdminReports$4.openTargetProfile(this.callback, this.item);
            break;
         case 3:
            result = AdminScreensKt$AdminReports$4.openMemberFromReport(this.callback, this.item);
            break;
         case 4:
            result = AdminScreensKt$AdminRisks$2.onMemberTap(this.callback, this.item);
            break;
         // Kind 5 and any other unlisted value reach the selfies handler.
         default:
            result = AdminScreensKt$AdminSelfies$2.notifyMemberSelected(this.callback, this.item);
      }

      return result;
   }
}
