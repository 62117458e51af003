/*
 * Gathers twenty-five unrelated one-argument handlers behind one type. Each instance keeps two
 * captured values and a kind, and invoke casts them and the incoming value to the types the chosen
 * handler needs. Handlers for different kinds share nothing. The only rule is that a caller must
 * pair the right kind with values of the right types, or a cast fails when invoke runs rather than
 * at construction.
 */
package com.brarito.bonfoyer;

import Q.U0_2;

import android.content.Context;
import android.view.View;

import com.brarito.bonfoyer.data.ChatMessage;
import com.brarito.bonfoyer.data.MainPage;
import com.brarito.bonfoyer.data.Profile;

import h0.r_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import y.b_2;

public final class MultiCaseCallback implements b4.c_2 {
   /**
    * Chosen by the caller in the general constructor, or fixed at 20 by the store constructor.
    */
   public final int kind;
   public final Object first;
   public final Object second;

   /**
    * Accepts any kind and any values; nothing is checked until invoke casts them.
    */
   public MultiCaseCallback(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   /**
    * Builds a kind-20 instance: the store goes in second and the action in first, matching the
    * casts in that branch.
    */
   public MultiCaseCallback(NativeStore store, b4.a_2 action) {
      this.kind = 20;
      this.second = store;
      this.first = action;
   }

   @Override
   public final Object invoke(Object value) {
      Object result;
      switch (this.kind) {
         case 0:
            result = BonFoyerAppKt$AppBottomBar$5$2.pageGraphicsLayer((b4.a_2)this.first, (MainPage)this.second, (j0.H)value);
            break;
         case 1:
            result = BonFoyerAppKt$BonFoyerAppContent$48$1$1$3$pageContent$1.deleteConversationAndMark((a0.w_2)this.first, (NativeStore)this.second, (String)value);
            break;
         case 2:
            result = BonFoyerAppKt$BonFoyerAppContent$48$1$1$6$1$1$5$1$1.showSnackbar((k4.B_2)this.first, (M.k4_2)this.second, (String)value);
            break;
         case 3:
            result = BonFoyerAppKt$BonFoyerAppContent$48$12$1.openLinkInContext((Context)this.first, (String)this.second, (String)value);
            break;
         case 4:
            result = BonFoyerAppKt$BonFoyerAppContent$48$16$1.onReportProfile((NativeStore)this.first, (Profile)this.second, (String)value);
            break;
         case 5:
            result = ChatScreenKt$ChatScreen$48$2.messageCopyText((String)this.first, (String)this.second, (ChatMessage)value);
            break;
         case 6:
            result = CoachKt$CoachOverlay$1.drawScrim((CoachTip)this.first, (i0.d_2)this.second, (l0.d_2)value);
            break;
         case 7:
            result = CoachKt$CoachOverlay$1.drawPulseRing((i0.d_2)this.first, (U0_2)this.second, (l0.d_2)value);
            break;
         case 8:
            // Kinds 8, 11, 13, 16 and 22 all take a Q.H as the incoming value.
            result = AppLockKt.observeLifecycle((androidx.lifecycle.u_2)this.first, (Context)this.second, (Q.H)value);
            break;
         case 9:
            result = BonFoyerAppKt.sendTextAction((View)this.first, (NativeStore)this.second, (String)value);
            break;
         case 10:
            // Kinds 10, 19, 20 and 21 take a u.q_2 as the incoming value, with a list or the store
            // captured beside it.
            result = HomeScreenKt.newMembersItems((List)this.first, (b4.c_2)this.second, (u.q_2)value);
            break;
         case 11:
            result = MonthlyRemindersKt.observeMonthLifecycle((androidx.lifecycle.u_2)this.first, (Q.d0_2)this.second, (Q.H)value);
            break;
         case 12:
            result = MotionKt.applyStarScaleLayer((n.d_2)this.first, (n.d_2)this.second, (j0.H)value);
            break;
         case 13:
            result = OwnProfileVisibilityKt.registerOwnProfileObserver((androidx.lifecycle.u_2)this.first, (NativeStore)this.second, (Q.H)value);
            break;
         case 14:
            result = ProfileScreensKt.keepVisibleOnFocus((p4.e_2)this.first, (b_2)this.second, (r_2)value);
            break;
         case 15:
            // Kind 15 differs from the rest: the incoming value is cast to b4.a_2 and passed
            // first, ahead of the captured values.
            result = ProfileScreensKt.myProfileScreen((b4.a_2)value, (ProfileDirtyState)this.first, (Q.d0_2)this.second);
            break;
         case 16:
            result = ServerAccountGateKt.registerContextEffect((Context)this.first, (Q.a0_2)this.second, (Q.H)value);
            break;
         case 17:
            // Kinds 17 and 18 pass the incoming Throwable to the error handler of the captured
            // ServerProfile or ServerSocial.
            result = ServerProfile.launchErrorHandler((ServerProfile)this.first, (k4.y0)this.second, (Throwable)value);
            break;
         case 18:
            result = ServerSocial.launchErrorHandler((ServerSocial)this.first, (k4.y0)this.second, (Throwable)value);
            break;
         case 19:
            result = SettingsScreensKt.archivedConversationsList((ArrayList)this.first, (NativeStore)this.second, (u.q_2)value);
            break;
         case 20:
            // Reads second before first because the store constructor stored them in that order.
            result = SettingsScreensKt.messagingHubItems((NativeStore)this.second, (b4.a_2)this.first, (u.q_2)value);
            break;
         case 21:
            result = SpaceScreensKt.showContactsList((ArrayList)this.first, (b4.c_2)this.second, (u.q_2)value);
            break;
         case 22:
            result = VoiceMessagesKt.disposeRecorderEffect((VoiceRecorder)this.first, (Q.d0_2)this.second, (Q.H)value);
            break;
         case 23:
            result = WeddingKt.showWeddingAction((b4.a_2)this.first, (String)this.second, (Boolean)value);
            break;
         // Kind 24 and every unlisted value reach matchesRecommendation, which expects a String, a
         // Set and a Profile; a mismatched kind with non-null values fails at one of these casts.
         default:
            result = WorldPolicyKt.matchesRecommendation((String)this.first, (Set)this.second, (Profile)value);
      }

      return result;
   }
}
